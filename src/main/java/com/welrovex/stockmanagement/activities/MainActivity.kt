/*
 * Drives a single stock-entry screen: a product is found by a scanned or typed barcode, by picking
 * it from a supplier-and-category article list, or from the list of locked articles, and its
 * details fill the form, which is then checked and saved to the server. Every network action
 * follows the same sequence: read the stored database detail, stop without a message if it or its
 * host is missing, show the progress indicator, rewrite Constants.SITE_URL and
 * RestroApp.apiManager, stop if offline, then send the request and close the indicator in the
 * callback. The picker dialogs write back into the form fields, and the article picker chains into
 * the product lookup, so the form fields are the state all paths share. savedStock links a lookup
 * to the next save, where it is the base for add-to-stock mode, and clearAll resets it together
 * with the fields after a successful save or unlock, or when the user asks.
 */
package com.welrovex.stockmanagement.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.welrovex.stockmanagement.R
import com.welrovex.stockmanagement.RestroApp
import com.welrovex.stockmanagement.configs.Constants
import com.welrovex.stockmanagement.databinding.ActivityMainBinding
import com.welrovex.stockmanagement.dialogs.DialogArticleList
import com.welrovex.stockmanagement.dialogs.DialogCategoryList
import com.welrovex.stockmanagement.dialogs.DialogFournisseurList
import com.welrovex.stockmanagement.models.Category
import com.welrovex.stockmanagement.models.CategoryListData
import com.welrovex.stockmanagement.models.Fournisseur
import com.welrovex.stockmanagement.models.FournisseurListData
import com.welrovex.stockmanagement.models.Product
import com.welrovex.stockmanagement.models.ProductDetails
import com.welrovex.stockmanagement.models.ProductDetailsData
import com.welrovex.stockmanagement.models.ProductsData
import com.welrovex.stockmanagement.models.ResponseCodeModel
import com.welrovex.stockmanagement.utils.NumericKeyBoardTransformationMethod
import com.welrovex.stockmanagement.utils.SharedPreferenceManager
import com.welrovex.stockmanagement.utils.Util
import com.welrovex.stockmanagement.webapi.ApiManager
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.kaopiz.kprogresshud.KProgressHUD
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.ConnectException
import java.util.Locale

@Suppress("SENSELESS_COMPARISON", "DEPRECATION")
class MainActivity : AppCompatActivity() {
    /**
     * Inflated and assigned in onCreate; every view below is reached through it, so no other
     * member may touch it before onCreate has run.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * Built once in onCreate. It is shown before each request and closed either on the offline
     * early return or inside the request callbacks; nothing else closes it, because it is created
     * as not cancellable.
     */
    private var kProgressHUD: KProgressHUD? = null
    /**
     * Stock of the last product loaded by populateProductDetails. It is 0 until a product is
     * loaded, and again once the form is cleared.
     */
    private var savedStock = 0

    //barcode results
    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
        if (result.contents == null) {
            // contents is null when the scanner hands back no barcode, for example when the scan
            // screen is closed; that case shows the generic error and no lookup is made.
            Util.toast(this@MainActivity, getString(R.string.something_went_wrong), Util.TOASTY_ERROR)
        } else {
            // A scanned value takes the same path as a typed one: it is written into the barcode
            // field and then looked up.
            processResult(result.contents)
        }
    }
    /**
     * Each list below is replaced by the newest server response before its dialog is built, so a
     * dialog's click callback indexes the same list the dialog was given.
     */
    private var fournisseurList = ArrayList<Fournisseur>()
    private var products = ArrayList<Product>()
    /**
     * Kept apart from products so that the article picker and the locked-article picker never
     * overwrite each other's list while one of their dialogs is still open.
     */
    private var lockedProducts = ArrayList<Product>()
    private var categoryList = ArrayList<Category>()

    /**
     * Only wires listeners and builds the indicator; no request is sent until the user taps a card
     * or the submit button.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Not cancellable and dimmed by half, so the form stays blocked while a request is
        // running.
        this.kProgressHUD = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)

        // Default scan options; the result comes back through barcodeLauncher.
        binding.cardViewScan.setOnClickListener { barcodeLauncher.launch(ScanOptions()) }
        // A blank or whitespace-only barcode field does nothing; otherwise the trimmed text is
        // what gets looked up.
        binding.cardViewPSearch.setOnClickListener {
            //get the product details if valid barcode is added.
            if (binding.editTextCodeBarre.text.toString().trim().isNotEmpty()) {
                fetchProductDetails(binding.editTextCodeBarre.text.toString().trim())
            }
        }
        // The supplier field and its search card both open the same picker, so tapping the field
        // loads the list again each time.
        binding.cardViewFSearch.setOnClickListener { showFournisseurList() }
        binding.editTextFournisseur.setOnClickListener { showFournisseurList() }
        binding.cardViewCSearch.setOnClickListener { showCategoryList() }
        // The article list is filtered by whatever the supplier and category fields hold at the
        // moment of the tap; see fetchArticles.
        binding.cardViewASearch.setOnClickListener { fetchArticles() }
        // Validation and the request both happen in saveStockDetails; see the checks there for
        // which field is reported first.
        binding.buttonSubmit.setOnClickListener { saveStockDetails() }
        // Clearing always goes through a confirmation dialog first.
        binding.imageViewClose.setOnClickListener { showClearDialog() }
        // Locked articles are listed without any filter from the form.
        binding.cardViewLSearch.setOnClickListener { fetchLockedArticles() }
        //numeric keyboard for barcode and quantity
        binding.editTextCodeBarre.transformationMethod = NumericKeyBoardTransformationMethod()
        binding.editTextQuantity.transformationMethod = NumericKeyBoardTransformationMethod()
    }

    /**
     * Writes the barcode into the field before the lookup, so a later save sends this scanned
     * barcode even if the lookup fails.
     */
    private fun processResult(contents: String) {
        //product barcode has been scanned
        binding.editTextCodeBarre.setText(contents)
        fetchProductDetails(contents)
    }

    //fetch product details for the added or scanned barcode
    private fun fetchProductDetails(codeBarre: String) {
        // Stored connection settings; without them, or with an empty host, the method returns
        // without showing the indicator or any message.
        val databaseModel = SharedPreferenceManager.getDatabaseDetail()
        if (databaseModel != null && !TextUtils.isEmpty(databaseModel.host)) {
            kProgressHUD?.show()
            // Both globals are rewritten from the stored host on every request, in this order,
            // before the connectivity check.
            Constants.SITE_URL = databaseModel.host
            RestroApp.apiManager = ApiManager.getInstance()
            // When offline, the progress indicator is closed and the method returns without a
            // request; isConnectingToInternet has already shown the no-internet toast.
            if (!Util.isConnectingToInternet(this@MainActivity)) {
                kProgressHUD?.dismiss()
                return
            }
            // The barcode is sent exactly as passed in; the typed path trims it first, and the
            // scan path sends the scanned contents as they are.
            RestroApp.apiManager.fetchProductDetails(
                databaseModel,
                codeBarre,
                object : Callback<ProductDetailsData> {
                    override fun onResponse(
                        call: Call<ProductDetailsData>,
                        response: Response<ProductDetailsData>
                    ) {
                        // Closed before the body is examined, so every response, including one
                        // with a null body, releases the indicator.
                        kProgressHUD?.dismiss()
                        if (response.body() != null) {
                            // responseCode is compared as the string "1"; any other value shows
                            // the server's own message as an error.
                            if (response.body()?.responseCode == "1") {

                                // The barcode is passed on so that populateProductDetails can tick
                                // the lock box from its suffix.
                                populateProductDetails(response.body()!!.productDetails, codeBarre)
                            } else {
                                Util.toast(
                                    this@MainActivity,
                                    response.body()?.responseMsg,
                                    Util.TOASTY_ERROR
                                )

                            }
                        }
                    }

                    override fun onFailure(call: Call<ProductDetailsData>, t: Throwable) {
                        kProgressHUD?.dismiss()
                        // Only a connection refusal produces a toast; any other failure just
                        // closes the indicator.
                        if (t is ConnectException) {
                            Util.toast(
                                this@MainActivity,
                                getString(R.string.connection_error),
                                Util.TOASTY_ERROR
                            )
                        }
                    }
                })
        }
    }


    /**
     * Fills every form field from one product record; a null record only shows the no-data error
     * and leaves the form as it was.
     */
    private fun populateProductDetails(productDetails: ProductDetails?, codeBarre: String) {
        if (productDetails == null) {
            Util.toast(this@MainActivity, getString(R.string.no_data_found), Util.TOASTY_ERROR)
        } else {
            //populate the views with product details
            binding.editTextFournisseur.setText(productDetails.societe!!)
            binding.editTextCategorie.setText(productDetails.famille!!)
            binding.editTextArticle.setText(productDetails.designation!!)
            binding.editTextPrix.setText(productDetails.puve!!)
            // Stock is written as text into the quantity field, and the same value is parsed below
            // into savedStock for add-to-stock mode.
            binding.editTextQuantity.setText(productDetails.stock!!)
            // A barcode with the "-Lock" suffix that the save sends ticks the lock box.
            binding.checkBoxLock.isChecked = codeBarre.endsWith("-Lock")
            // Example: stock "12" sets savedStock to 12, so a later save with the add box ticked
            // and "5" typed sends "17".
            savedStock = productDetails.stock.toInt()
            // Only the exact string "1" ticks checkBoxAU; saveStockDetails sends the box back as 1
            // or 0.
            binding.checkBoxAU.isChecked = (productDetails.noscanner!! == "1")
            if (productDetails.tva != null) {
                // Letters A to D map to the four rate buttons, the reverse of the mapping in
                // saveStockDetails; any other letter leaves the radio group unchanged, so a
                // previous choice can remain checked.
                when (productDetails.tva) {
                    "A" -> binding.radio21.isChecked = true
                    "B" -> binding.radio12.isChecked = true
                    "C" -> binding.radio6.isChecked = true
                    "D" -> binding.radio0.isChecked = true
                }
            }


        }
    }


    //display the fournisseur list
    private fun showFournisseurList() {
        val databaseModel = SharedPreferenceManager.getDatabaseDetail()
        if (databaseModel != null && !TextUtils.isEmpty(databaseModel.host)) {
            kProgressHUD?.show()
            Constants.SITE_URL = databaseModel.host
            RestroApp.apiManager = ApiManager.getInstance()
            if (!Util.isConnectingToInternet(this@MainActivity)) {
                kProgressHUD?.dismiss()
                return
            }
            RestroApp.apiManager.fetchFournisseurList(
                databaseModel,
                object : Callback<FournisseurListData> {
                    override fun onResponse(
                        call: Call<FournisseurListData>,
                        response: Response<FournisseurListData>
                    ) {
                        kProgressHUD?.dismiss()
                        if (response.body() != null) {
                            if (response.body()?.responseCode == "1") {
                                // The list is kept in the field so that the click lambda reads the
                                // same entries the dialog displays.
                                fournisseurList = response.body()?.fournisseurList!!
                                val dialogFournisseurList = DialogFournisseurList(
                                    this@MainActivity,
                                    fournisseurList
                                ) { position: Int ->
                                    binding.editTextFournisseur.setText(
                                        fournisseurList[position].societe
                                    )
                                }
                                // Background is set before show() and the size after it, and the
                                // same order is used for every picker dialog in this class.
                                dialogFournisseurList.window
                                    ?.setBackgroundDrawableResource(
                                        R.drawable.bg_inset
                                    )
                                dialogFournisseurList.show()
                                dialogFournisseurList.window?.setLayout(
                                    WindowManager.LayoutParams.WRAP_CONTENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT
                                )
                            } else {
                                Util.toast(
                                    this@MainActivity,
                                    response.body()?.responseMsg,
                                    Util.TOASTY_ERROR
                                )
                            }
                        }
                    }

                    // As in fetchProductDetails, only a ConnectException is reported to the user.
                    override fun onFailure(call: Call<FournisseurListData>, t: Throwable) {
                        kProgressHUD?.dismiss()
                        if (t is ConnectException) {
                            Util.toast(
                                this@MainActivity,
                                getString(R.string.connection_error),
                                Util.TOASTY_ERROR
                            )
                        }
                    }
                })
        }
    }

    /**
     * Loads articles for the current supplier and category and lets the user pick one, which then
     * starts a full product lookup.
     */
    private fun fetchArticles() {
        val databaseModel = SharedPreferenceManager.getDatabaseDetail()
        if (databaseModel != null && !TextUtils.isEmpty(databaseModel.host)) {
            // This method and the two that follow use !! on the indicator, which holds only
            // because onCreate assigns it before any click listener can run.
            kProgressHUD!!.show()
            Constants.SITE_URL = databaseModel.host
            RestroApp.apiManager = ApiManager.getInstance()
            if (!Util.isConnectingToInternet(this@MainActivity)) {
                kProgressHUD!!.dismiss()
                return
            }
            // Supplier id is the trimmed text before the first ".", so "12.Foo" gives "12"; text
            // without a "." is sent whole, and an empty field sends "".
            val fournisseur =
                binding.editTextFournisseur.text.toString().trim().split(".")[0]
            // Uppercased with the device's default locale, the same way saveStockDetails prepares
            // the category it sends.
            val category = binding.editTextCategorie.text.toString().trim().uppercase(Locale.getDefault())

            RestroApp.apiManager.fetchArticleList(
                databaseModel,
                fournisseur,
                category,
                object : Callback<ProductsData> {
                    override fun onResponse(
                        call: Call<ProductsData>,
                        response: Response<ProductsData>
                    ) {
                        // Unlike the supplier and category pickers, the indicator is closed
                        // separately in each branch here rather than once at the top.
                        if (response.body() != null) {
                            // Code "1" with a list shows the picker, code "2" closes the indicator
                            // without a message, and any other code shows the server message; a
                            // "1" with a null list falls to that last branch.
                            if (response.body()!!.responseCode.equals("1", ignoreCase = true)
                                && response.body()!!.products != null
                            ) {
                                products = response.body()!!.products
                                kProgressHUD!!.dismiss()
                                // On a pick the barcode and designation fields are set at once,
                                // and the rest of the form is filled when the lookup started just
                                // before them returns.
                                val dialogArticleList = DialogArticleList(
                                    this@MainActivity, products
                                ) { index: Int ->
                                    fetchProductDetails(
                                        products[index].codebarre!!
                                    )
                                    binding.editTextCodeBarre.setText(
                                        products[index].codebarre
                                    )
                                    binding.editTextArticle.setText(
                                        products[index].designation
                                    )
                                }
                                dialogArticleList.window
                                    ?.setBackgroundDrawableResource(
                                        R.drawable.bg_inset
                                    )
                                dialogArticleList.show()
                                dialogArticleList.window?.setLayout(
                                    WindowManager.LayoutParams.WRAP_CONTENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT
                                )
                            } else if (response.body()!!.responseCode.equals("2", ignoreCase = true)) {
                                kProgressHUD!!.dismiss()
                            } else {
                                kProgressHUD!!.dismiss()
                                Util.toast(
                                    this@MainActivity,
                                    response.body()!!.responseMsg,
                                    Util.TOASTY_ERROR
                                )
                            }
                        } else {
                            // A response without a body is reported as the generic error here,
                            // while fetchProductDetails only closes the indicator in that case.
                            kProgressHUD!!.dismiss()
                            Util.toast(
                                this@MainActivity,
                                getString(R.string.something_went_wrong),
                                Util.TOASTY_ERROR
                            )
                        }
                    }

                    // Every failure here shows the generic error, not only connection refusals.
                    override fun onFailure(call: Call<ProductsData>, t: Throwable) {
                        kProgressHUD!!.dismiss()
                        Util.toast(
                            this@MainActivity,
                            getString(R.string.something_went_wrong),
                            Util.TOASTY_ERROR
                        )
                    }
                })
        }
    }

    /**
     * Same response handling as fetchArticles, but the list comes from the locked-article request
     * and a pick unlocks the article instead of loading it.
     */
    private fun fetchLockedArticles() {
        val databaseModel = SharedPreferenceManager.getDatabaseDetail()
        if (databaseModel != null && !TextUtils.isEmpty(databaseModel.host)) {
            kProgressHUD!!.show()
            Constants.SITE_URL = databaseModel.host
            RestroApp.apiManager = ApiManager.getInstance()
            if (!Util.isConnectingToInternet(this@MainActivity)) {
                kProgressHUD!!.dismiss()
                return
            }
            RestroApp.apiManager.fetchLockedArticleList(
                databaseModel,
                object : Callback<ProductsData> {
                    override fun onResponse(
                        call: Call<ProductsData>,
                        response: Response<ProductsData>
                    ) {
                        if (response.body() != null) {
                            if (response.body()!!.responseCode.equals("1", ignoreCase = true)
                                && response.body()!!.products != null
                            ) {
                                // Stored in lockedProducts so that the unlock lambda indexes this
                                // list and not the ordinary article list.
                                lockedProducts = response.body()!!.products
                                kProgressHUD!!.dismiss()
                                val dialogArticleList = DialogArticleList(
                                    this@MainActivity, lockedProducts
                                ) { index: Int ->
                                    unlockArticle(
                                        lockedProducts[index].codebarre!!.split("-")[0]
                                    )
                                }
                                dialogArticleList.window
                                    ?.setBackgroundDrawableResource(
                                        R.drawable.bg_inset
                                    )
                                dialogArticleList.show()
                                dialogArticleList.window?.setLayout(
                                    WindowManager.LayoutParams.WRAP_CONTENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT
                                )
                            } else if (response.body()!!.responseCode.equals("2", ignoreCase = true)) {
                                kProgressHUD!!.dismiss()
                            } else {
                                kProgressHUD!!.dismiss()
                                Util.toast(
                                    this@MainActivity,
                                    response.body()!!.responseMsg,
                                    Util.TOASTY_ERROR
                                )
                            }
                        } else {
                            kProgressHUD!!.dismiss()
                            Util.toast(
                                this@MainActivity,
                                getString(R.string.something_went_wrong),
                                Util.TOASTY_ERROR
                            )
                        }
                    }

                    override fun onFailure(call: Call<ProductsData>, t: Throwable) {
                        kProgressHUD!!.dismiss()
                        Util.toast(
                            this@MainActivity,
                            getString(R.string.something_went_wrong),
                            Util.TOASTY_ERROR
                        )
                    }
                })
        }
    }

    /**
     * Sends one unlock request for the given base barcode and, on code "1", clears the whole form
     * through clearAll.
     */
    private fun unlockArticle(codeBarre: String) {
        val databaseModel = SharedPreferenceManager.getDatabaseDetail()
        if (databaseModel != null && !TextUtils.isEmpty(databaseModel.host)) {
            kProgressHUD!!.show()
            Constants.SITE_URL = databaseModel.host
            RestroApp.apiManager = ApiManager.getInstance()
            if (!Util.isConnectingToInternet(this@MainActivity)) {
                kProgressHUD!!.dismiss()
                return
            }
            RestroApp.apiManager.unlockArticle(
                databaseModel,
                codeBarre,
                object : Callback<ResponseCodeModel> {
                    override fun onResponse(
                        call: Call<ResponseCodeModel>,
                        response: Response<ResponseCodeModel>
                    ) {
                        // Code "2" closes the indicator with no message, as in the two list
                        // fetches.
                        if (response.body() != null) {
                            // On success the server message is shown as a success toast and the form
                            // is cleared, including the barcode that was just unlocked.
                            if (response.body()!!.responseCode.equals("1", ignoreCase = true)) {
                                Util.toast(
                                    this@MainActivity,
                                    response.body()!!.responseMsg,
                                    Util.TOASTY_SUCCESS
                                )
                                kProgressHUD!!.dismiss()
                                // The form is cleared only after the success toast, and only on
                                // code "1"; other codes leave the fields as they are.
                                clearAll()
                            } else if (response.body()!!.responseCode.equals("2", ignoreCase = true)) {
                                kProgressHUD!!.dismiss()
                            } else {
                                kProgressHUD!!.dismiss()
                                Util.toast(
                                    this@MainActivity,
                                    response.body()!!.responseMsg,
                                    Util.TOASTY_ERROR
                                )
                            }
                        } else {
                            kProgressHUD!!.dismiss()
                            Util.toast(
                                this@MainActivity,
                                getString(R.string.something_went_wrong),
                                Util.TOASTY_ERROR
                            )
                        }
                    }

                    // Any failure gives the generic error, matching the two list fetches above.
                    override fun onFailure(call: Call<ResponseCodeModel>, t: Throwable) {
                        kProgressHUD!!.dismiss()
                        Util.toast(
                            this@MainActivity,
                            getString(R.string.something_went_wrong),
                            Util.TOASTY_ERROR
                        )
                    }
                })
        }
    }

    /**
     * Lets the user pick a category; the pick only writes its famille into the category field.
     */
    private fun showCategoryList() {
        val databaseModel = SharedPreferenceManager.getDatabaseDetail()
        if (databaseModel != null && !TextUtils.isEmpty(databaseModel.host)) {
            kProgressHUD?.show()
            Constants.SITE_URL = databaseModel.host
            RestroApp.apiManager = ApiManager.getInstance()
            if (!Util.isConnectingToInternet(this@MainActivity)) {
                kProgressHUD?.dismiss()
                return
            }
            RestroApp.apiManager.fetchCategoryList(
                databaseModel,
                object : Callback<CategoryListData> {
                    override fun onResponse(
                        call: Call<CategoryListData>,
                        response: Response<CategoryListData>
                    ) {
                        kProgressHUD?.dismiss()
                        if (response.body() != null) {
                            if (response.body()?.responseCode == "1") {
                                // The body is already known to be non-null here, and the list is
                                // kept so the click lambda indexes the same entries.
                                categoryList = response.body()?.categoryList!!
                                val dialogCategoryList = DialogCategoryList(
                                    this@MainActivity, categoryList
                                ) { position: Int ->
                                    binding.editTextCategorie.setText(
                                        categoryList[position].famille
                                    )
                                }
                                dialogCategoryList.window
                                    ?.setBackgroundDrawableResource(
                                        R.drawable.bg_inset
                                    )
                                dialogCategoryList.show()
                                dialogCategoryList.window?.setLayout(
                                    WindowManager.LayoutParams.WRAP_CONTENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT
                                )
                            } else {
                                Util.toast(
                                    this@MainActivity,
                                    response.body()?.responseMsg,
                                    Util.TOASTY_ERROR
                                )
                            }
                        }
                    }

                    // As with the supplier picker, only a ConnectException is reported.
                    override fun onFailure(call: Call<CategoryListData>, t: Throwable) {
                        kProgressHUD?.dismiss()
                        if (t is ConnectException) {
                            Util.toast(
                                this@MainActivity,
                                getString(R.string.connection_error),
                                Util.TOASTY_ERROR
                            )
                        }
                    }
                })
        }
    }

    //save data added on card to database
    private fun saveStockDetails() {
        // Fields are checked in this order and only the first missing one is reported. Price and
        // quantity are checked here only for being non-empty, not for being numeric.
        if (binding.editTextCodeBarre.text.toString().trim().isEmpty()) {
            // Validation runs before any stored settings are read, so a missing field is reported
            // even when no server is configured.
            Util.toast(this@MainActivity, getString(R.string.please_add_codebarre), Util.TOASTY_ERROR)
        } else if (binding.editTextFournisseur.text.toString().trim().isEmpty()) {
            Util.toast(this@MainActivity, getString(R.string.please_add_fournisseur), Util.TOASTY_ERROR)
        } else if (binding.editTextCategorie.text.toString().trim().isEmpty()) {
            Util.toast(this@MainActivity, getString(R.string.please_add_categorie), Util.TOASTY_ERROR)
        } else if (binding.editTextArticle.text.toString().trim().isEmpty()) {
            Util.toast(this@MainActivity, getString(R.string.please_add_article), Util.TOASTY_ERROR)
        } else if (binding.editTextPrix.text.toString().trim().isEmpty()) {
            Util.toast(this@MainActivity, getString(R.string.please_add_prix), Util.TOASTY_ERROR)
        } else if (binding.editTextQuantity.text.toString().trim().isEmpty()) {
            Util.toast(this@MainActivity, getString(R.string.please_add_quantite), Util.TOASTY_ERROR)
        } else if (binding.radioGroup.checkedRadioButtonId == -1) {
            // -1 is the value RadioGroup returns when no button in the group is checked.
            Util.toast(this@MainActivity, getString(R.string.please_ad_tva), Util.TOASTY_ERROR)
        } else {
            // The network guard runs only after every field check has passed; a missing host ends
            // the save without a message.
            val databaseModel = SharedPreferenceManager.getDatabaseDetail()
            if (databaseModel != null && !TextUtils.isEmpty(databaseModel.host)) {
                kProgressHUD?.show()
                Constants.SITE_URL = databaseModel.host
                RestroApp.apiManager = ApiManager.getInstance()
                if (!Util.isConnectingToInternet(this@MainActivity)) {
                    kProgressHUD?.dismiss()
                    return
                }
                // All text fields are read once here, so the values sent are those present at the
                // tap, not after the response.
                val codebarre = binding.editTextCodeBarre.text.toString().trim()
                val qte = binding.editTextQuantity.text.toString().trim()
                // The category is sent uppercased in two argument positions.
                val famille = binding.editTextCategorie.text.toString().trim().uppercase(Locale.getDefault())
                val designation = binding.editTextArticle.text.toString().trim()
                // The price is passed twice to the request below, and the rate letter likewise.
                val puv = binding.editTextPrix.text.toString().trim()
                    // The auto box becomes 1 or 0 and is sent as text.
                    val noScanner = if (binding.checkBoxAU.isChecked) 1 else 0
                // With checkBoxAUStock ticked, the typed quantity is added to savedStock rather
                // than replacing it. For example, savedStock 12 and a typed "5" send "17";
                // unticked, "5" is sent as typed. A qte that does not parse as an Int, such as
                // "2.5", is asked for again like an empty one.
                val currentStockQuantity = if (binding.checkBoxAUStock.isChecked) {
                    val addedQuantity = qte.toIntOrNull()
                    if (addedQuantity == null) {
                        Util.toast(this@MainActivity, getString(R.string.please_add_quantite), Util.TOASTY_ERROR)
                        kProgressHUD?.dismiss()
                        return
                    }
                    (savedStock + addedQuantity).toString()
                } else {
                    qte
                }
                // Derived as in fetchArticles; "12.Foo" gives "12", while "5.Foo" gives "5" and is
                // rejected just below for being shorter than two characters.
                val fournisseurId = binding.editTextFournisseur.text.toString()
                    .trim().split(".")[0]
                // An empty or one-character id is refused after the indicator was shown, so the
                // indicator is closed before returning.
                if (fournisseurId.length < 2) {
                    Util.toast(this@MainActivity, getString(R.string.invalid_fournisseur_id), Util.TOASTY_ERROR)
                    kProgressHUD?.dismiss()
                    return
                }
                // The lock choice goes as a separate suffix argument; a later lookup ticks the box
                // when the barcode ends in the same "-Lock".
                val locked = if (binding.checkBoxLock.isChecked) {
                    "-Lock"
                } else {
                    ""
                }
                // Reverse of the mapping in populateProductDetails; the string stays empty only if
                // none of the four buttons is checked.
                var tva = ""
                when {
                    binding.radio21.isChecked -> {
                        tva = "A"
                    }
                    binding.radio12.isChecked -> {
                        tva = "B"
                    }
                    binding.radio6.isChecked -> {
                        tva = "C"
                    }
                    binding.radio0.isChecked -> {
                        tva = "D"
                    }
                }

                // The barcode is sent as typed; the lock suffix travels in its own argument.
                RestroApp.apiManager.saveStockDetails(
                    databaseModel,
                    codebarre,
                    fournisseurId,
                    famille,
                    designation,
                    currentStockQuantity,
                    puv,
                    puv,
                    tva,
                    tva,
                    "1",
                    famille,
                    noScanner.toString(),
                    locked,
                    object : Callback<ResponseCodeModel> {
                        override fun onResponse(
                            call: Call<ResponseCodeModel>,
                            response: Response<ResponseCodeModel>
                        ) {
                            // Closed before the body check, so a response with a null body ends
                            // with no toast.
                            kProgressHUD?.dismiss()
                            if (response.body() != null) {
                                // Only code "1" clears the form, so a refused save keeps what the
                                // user typed for another try.
                                if (response.body()?.responseCode == "1") {
                                    clearAll()
                                }
                                // A null or empty server message falls back to the generic error.
                                // A real message is a success toast on success and an error toast
                                // otherwise.
                                if (response.body()?.responseMsg == null || response.body()?.responseMsg?.isEmpty() == true){
                                    Util.toast(
                                        this@MainActivity,
                                        getString(R.string.something_went_wrong),
                                        Util.TOASTY_ERROR
                                    )
                                }else{
                                    Util.toast(
                                        this@MainActivity,
                                        response.body()?.responseMsg,
                                        if (response.body()?.responseCode == "1") Util.TOASTY_SUCCESS else Util.TOASTY_ERROR
                                    )
                                }
                            }
                        }

                        // Only a connection refusal is reported, and the form keeps its data on
                        // any failure.
                        override fun onFailure(call: Call<ResponseCodeModel>, t: Throwable) {
                            kProgressHUD?.dismiss()
                            if (t is ConnectException) {
                                Util.toast(
                                    this@MainActivity,
                                    getString(R.string.connection_error),
                                    Util.TOASTY_ERROR
                                )
                            }
                        }
                    })
            }
        }
    }

    //clear all the data that's been added to the views
    private fun clearAll() {
        // savedStock and checkBoxLock are reset too, so the next save neither adds to the previous
        // product's stock nor locks the article.
        savedStock = 0
        // Unticked so that a product saved after a locked one is not locked by accident.
        binding.checkBoxLock.isChecked = false
        binding.editTextCodeBarre.setText("")
        binding.editTextFournisseur.setText("")
        binding.editTextCategorie.setText("")
        binding.editTextArticle.setText("")
        binding.editTextPrix.setText("")
        binding.editTextQuantity.setText("")
        // Clearing the radio group means the next save fails the rate check until a rate is chosen
        // again.
        binding.radioGroup.clearCheck()
        binding.checkBoxAU.isChecked = false
        // Add-to-stock mode is turned off too, so after clearing the typed quantity replaces the
        // stock unless the box is ticked again.
        binding.checkBoxAUStock.isChecked = false
    }

    /**
     * Asks before wiping the form; only the positive button calls clearAll, and the negative one
     * just closes the dialog.
     */
    private fun showClearDialog() {
        try {
            val builder = AlertDialog.Builder(this@MainActivity)
            builder.setTitle(R.string.attention)
            builder.setMessage(R.string.message_clear_data)
            builder.setPositiveButton(R.string.clear_) { dialog, which ->
                dialog.dismiss()
                // Runs after the dialog is dismissed, so the form is reset once the confirmation
                // is gone.
                clearAll()
            }
            builder.setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
            val alert = builder.create()
            alert.show()
        } catch (e: Exception) {
            // Any exception while building or showing the dialog is printed and dropped, leaving
            // the form untouched.
            e.printStackTrace()
        }
    }
}
