package com.welrovex.stockmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.welrovex.stockmanagement.activities.MainActivity;
import com.welrovex.stockmanagement.databinding.ActivityMainBinding;
import com.welrovex.stockmanagement.dialogs.DialogArticleList;
import com.welrovex.stockmanagement.dialogs.DialogCategoryList;
import com.welrovex.stockmanagement.dialogs.DialogFournisseurList;
import com.welrovex.stockmanagement.utils.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    private MainActivity main;
    private ActivityMainBinding form;

    /** Opens MainActivity as the app does once connected: LoginActivity finds the saved details. */
    @Before
    public void openMainActivity() throws Exception {
        SharedPreferenceManager.setDatabaseDetails(host, DATABASE, PASSWORD);
        Activity login = LoginActivityTest.launchApp();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        form = ActivityMainBinding.bind(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    }

    private void lookUp(String barcode) throws InterruptedException {
        form.editTextCodeBarre.setText(barcode);
        form.cardViewPSearch.performClick();
        waitForAnswer();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** The list dialog that the last answer opened, checked to be of that type. */
    private static Dialog listDialog(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        return dialog;
    }

    /** The texts of a list dialog's rows. */
    private static List<String> rows(Dialog dialog) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(text(list.getChildAt(i).findViewById(R.id.textView)));
        return rows;
    }

    /** Taps the row that shows this text. */
    private static void pick(Dialog dialog, String row) {
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        list.getChildAt(rows(dialog).indexOf(row)).performClick();
        assertFalse(dialog.isShowing());
    }

    private static void search(Dialog dialog, String query, int expectedRows) throws InterruptedException {
        ((TextView) dialog.findViewById(R.id.editTextCodeBarre)).setText(query);
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == expectedRows);
    }

    private void fillNewArticle(String barcode, String fournisseur, String quantity) {
        form.editTextCodeBarre.setText(barcode);
        form.editTextFournisseur.setText(fournisseur);
        form.editTextCategorie.setText("boissons");
        form.editTextArticle.setText("Limonade 1L");
        form.editTextPrix.setText("1.10");
        form.editTextQuantity.setText(quantity);
        form.radio0.setChecked(true);
    }

    private void save() throws InterruptedException {
        form.buttonSubmit.performClick();
        waitForAnswer();
    }

    private void answerClearDialog(int button) {
        form.imageViewClose.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lookupByTypedBarcodeFillsTheForm() throws Exception {
        lookUp("5410000000028");
        assertEquals("12.Brasserie Nord", text(form.editTextFournisseur));
        assertEquals("BOISSONS", text(form.editTextCategorie));
        assertEquals("Eau minerale 1L", text(form.editTextArticle));
        assertEquals("0.65", text(form.editTextPrix));
        assertEquals("60", text(form.editTextQuantity));
        assertTrue(form.radio6.isChecked());
        assertTrue(form.checkBoxAU.isChecked());
        assertFalse(form.checkBoxLock.isChecked());
    }

    @Test
    public void scanFillsTheBarcodeAndLooksItUp() throws Exception {
        form.cardViewScan.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "5410000000035"));
        assertEquals("5410000000035", text(form.editTextCodeBarre));
        waitForAnswer();
        assertEquals("Lait entier 1L", text(form.editTextArticle));
    }

    @Test
    public void supplierListNarrowsByItsShownTextAndAPickFillsTheSupplier() throws Exception {
        form.cardViewFSearch.performClick();
        waitForAnswer();
        Dialog dialog = listDialog(DialogFournisseurList.class);
        assertEquals(List.of("12.Brasserie Nord", "15.Laiterie Centrale", "27.Epicerie Fine Dupont"), rows(dialog));
        // The id is part of the row's text, so it narrows the list too.
        search(dialog, "27", 1);
        assertEquals(List.of("27.Epicerie Fine Dupont"), rows(dialog));
        search(dialog, "laiterie", 1);
        pick(dialog, "15.Laiterie Centrale");
        assertEquals("15.Laiterie Centrale", text(form.editTextFournisseur));

        // A tap on the supplier field opens the same list.
        form.editTextFournisseur.performClick();
        waitForAnswer();
        assertTrue(listDialog(DialogFournisseurList.class) != dialog);
    }

    @Test
    public void categoryListNarrowsAndAPickFillsTheCategory() throws Exception {
        form.cardViewCSearch.performClick();
        waitForAnswer();
        Dialog dialog = listDialog(DialogCategoryList.class);
        assertEquals(List.of("BOISSONS", "CREMERIE", "EPICERIE"), rows(dialog));
        search(dialog, "crem", 1);
        pick(dialog, "CREMERIE");
        assertEquals("CREMERIE", text(form.editTextCategorie));
    }

    @Test
    public void articleSearchBySupplierAndCategoryPicksAndLooksUp() throws Exception {
        form.editTextFournisseur.setText("12.Brasserie Nord");
        form.editTextCategorie.setText("boissons");
        form.cardViewASearch.performClick();
        waitForAnswer();
        Dialog dialog = listDialog(DialogArticleList.class);
        assertEquals(List.of("Biere blonde 33cl", "Eau minerale 1L"), rows(dialog));
        pick(dialog, "Eau minerale 1L");
        assertEquals("5410000000028", text(form.editTextCodeBarre));
        assertEquals("Eau minerale 1L", text(form.editTextArticle));
        waitForAnswer();
        assertEquals("0.65", text(form.editTextPrix));
    }

    @Test
    public void pickingALockedArticleUnlocksItAndClearsTheForm() throws Exception {
        form.editTextCodeBarre.setText("5410000000011");
        form.cardViewLSearch.performClick();
        waitForAnswer();
        Dialog dialog = listDialog(DialogArticleList.class);
        assertEquals(List.of("Huile d'olive 75cl"), rows(dialog));
        pick(dialog, "Huile d'olive 75cl");
        waitForAnswer();
        assertEquals("Article 5410000000066 unlocked", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form.editTextCodeBarre));

        // None is locked now: "2", and no list opens.
        form.cardViewLSearch.performClick();
        waitForAnswer();
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogArticleList);
    }

    @Test
    public void saveAddsTheQuantityToTheLoadedStockAndClears() throws Exception {
        lookUp("5410000000011");
        form.checkBoxAUStock.setChecked(true);
        // A quantity that is not a whole number can't be added to the stock: it is asked for again.
        form.editTextQuantity.setText("2.5");
        save();
        assertEquals(main.getString(R.string.please_add_quantite), ShadowToast.getTextOfLatestToast());
        form.editTextQuantity.setText("5");
        save();
        assertEquals("Stock updated for 5410000000011", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form.editTextCodeBarre));
        assertEquals("", text(form.editTextQuantity));
        assertEquals(-1, form.radioGroup.getCheckedRadioButtonId());

        lookUp("5410000000011");
        assertEquals("29", text(form.editTextQuantity));
        assertEquals("Biere blonde 33cl", text(form.editTextArticle));
    }

    @Test
    public void saveReportsEachMissingFieldInOrderThenAShortSupplierId() {
        String[] messages = {"please_add_codebarre", "please_add_fournisseur", "please_add_categorie",
                "please_add_article", "please_add_prix", "please_add_quantite", "please_ad_tva"};
        TextView[] fields = {form.editTextCodeBarre, form.editTextFournisseur, form.editTextCategorie,
                form.editTextArticle, form.editTextPrix, form.editTextQuantity};
        String[] values = {"5410000000097", "7.Petit", "BOISSONS", "Limonade 1L", "1.10", "5"};
        for (int i = 0; i < messages.length; i++) {
            form.buttonSubmit.performClick();
            int id = main.getResources().getIdentifier(messages[i], "string", main.getPackageName());
            assertEquals(main.getString(id), ShadowToast.getTextOfLatestToast());
            if (i < fields.length)
                fields[i].setText(values[i]);
        }
        form.radio21.setChecked(true);
        form.buttonSubmit.performClick();
        assertEquals(main.getString(R.string.invalid_fournisseur_id), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theLockBoxStoresTheArticleLocked() throws Exception {
        lookUp("5410000000011");
        form.checkBoxLock.setChecked(true);
        save();
        form.cardViewLSearch.performClick();
        waitForAnswer();
        assertTrue(rows(listDialog(DialogArticleList.class)).contains("Biere blonde 33cl"));
    }

    @Test
    public void clearEmptiesTheFormOnClearAndKeepsItOnCancel() throws Exception {
        lookUp("5410000000028");
        answerClearDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Eau minerale 1L", text(form.editTextArticle));
        answerClearDialog(DialogInterface.BUTTON_POSITIVE);
        for (TextView field : new TextView[]{form.editTextCodeBarre, form.editTextFournisseur, form.editTextCategorie,
                form.editTextArticle, form.editTextPrix, form.editTextQuantity})
            assertEquals("", text(field));
        assertFalse(form.checkBoxAU.isChecked());
        assertEquals(-1, form.radioGroup.getCheckedRadioButtonId());
    }

    @Test
    public void refusalsAndEmptyAnswersKeepTheForm() throws Exception {
        lookUp("999");
        assertEquals("No article with barcode 999", ShadowToast.getTextOfLatestToast());

        // A cancelled scan: the error toast.
        form.cardViewScan.performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(main.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());

        // No article of that supplier and category: "2", no list and no message.
        ShadowToast.reset();
        form.editTextFournisseur.setText("15.Laiterie Centrale");
        form.editTextCategorie.setText("BOISSONS");
        form.cardViewASearch.performClick();
        waitForAnswer();
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogArticleList);
        assertNull(ShadowToast.getTextOfLatestToast());

        // A supplier id the server does not know: its message, and the form stays.
        fillNewArticle("5410000000097", "99.Inconnu", "5");
        save();
        assertEquals("Unknown supplier 99", ShadowToast.getTextOfLatestToast());
        assertEquals("5410000000097", text(form.editTextCodeBarre));
    }

    @Test
    public void pickingALockedArticleInTheArticleSearchTicksTheLockBox() throws Exception {
        form.editTextFournisseur.setText("27.Epicerie Fine Dupont");
        form.editTextCategorie.setText("EPICERIE");
        form.cardViewASearch.performClick();
        waitForAnswer();
        pick(listDialog(DialogArticleList.class), "Huile d'olive 75cl");
        waitForAnswer();
        assertEquals("8", text(form.editTextQuantity));
        assertTrue(form.checkBoxLock.isChecked());
    }

    @Test
    public void afterClearTheNextSaveIsNeitherLockedNorAddedToTheOldStock() throws Exception {
        form.editTextCodeBarre.setText("5410000000066-Lock");
        form.cardViewPSearch.performClick();
        waitForAnswer();
        assertTrue(form.checkBoxLock.isChecked());
        answerClearDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(form.checkBoxLock.isChecked());

        fillNewArticle("5410000000097", "12.Brasserie Nord", "5");
        form.checkBoxAUStock.setChecked(true);
        save();
        lookUp("5410000000097");
        assertEquals("5", text(form.editTextQuantity));
        form.cardViewLSearch.performClick();
        waitForAnswer();
        assertEquals(List.of("Huile d'olive 75cl"), rows(listDialog(DialogArticleList.class)));
    }
}
