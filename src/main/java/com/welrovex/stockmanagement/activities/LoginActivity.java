/*
 * Shows a form for a host, database name and password, tests these against the server, and stores
 * them once the server answers with code "1". When details are already saved, onCreate skips the
 * form and opens MainActivity. A login tap checks the two required fields, then checkConnection
 * builds the model, points Constants.SITE_URL and the shared RestroApp.apiManager at the host, and
 * sends the check. On failure, showDatabaseConfigScreen sets isDBConfigRunning, so the next
 * attempt uses the typed values rather than any saved ones.
 */
package com.welrovex.stockmanagement.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovex.stockmanagement.R;
import com.welrovex.stockmanagement.RestroApp;
import com.welrovex.stockmanagement.configs.Constants;
import com.welrovex.stockmanagement.databinding.ActivityLoginBinding;
import com.welrovex.stockmanagement.models.DatabaseModel;
import com.welrovex.stockmanagement.models.ResponseCodeModel;
import com.welrovex.stockmanagement.utils.SharedPreferenceManager;
import com.welrovex.stockmanagement.utils.Util;
import com.welrovex.stockmanagement.webapi.ApiManager;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.net.SocketTimeoutException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();

    private ActivityLoginBinding binding;

    /**
     * Set when the form is reopened after a failed check; checkConnection reads and clears it to
     * decide whether typed values win over saved details.
     */
    private boolean isDBConfigRunning = false;
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // One non-cancellable spinner shared by checkConnection and both callbacks; every path
        // after it is shown dismisses it again: the no-network return, onResponse and onFailure.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // With saved details the form is skipped, and finish removes this screen so back does not
        // return to it; the IP line below is still set in both cases.
        if (SharedPreferenceManager.getDatabaseDetail() == null)
            initViews();
        else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        binding.textViewIp.setText(getString(R.string.ip_address, Util.getIPAddress(true)));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reopens the form filled with the saved details. When nothing is saved it only sets the flag
     * and returns, leaving the form as it was.
     */
    private void showDatabaseConfigScreen() {
        isDBConfigRunning = true;
        DatabaseModel databaseModel = SharedPreferenceManager.getDatabaseDetail();
        if (databaseModel == null)
            return;
        else {
            binding.linearDBLogin.setVisibility(View.VISIBLE);
            binding.editTextDatabaseName.setText(databaseModel.getDatabaseName());
            binding.editTextDatabasePassword.setText(databaseModel.getDatabasePassword());
            binding.editTextHost.setText(databaseModel.getHost());
        }
    }

    private void initViews() {
        DatabaseModel databaseModel = SharedPreferenceManager.getDatabaseDetail();
        // initViews runs only from onCreate when nothing is saved, so in practice this makes the
        // form visible.
        binding.linearDBLogin.setVisibility(databaseModel == null ? View.VISIBLE : View.GONE);
        binding.textViewVersion.setText(getString(R.string.version, "1.0"));

        binding.buttonLoginDatabase.setOnClickListener(v -> {
            // Each required field gets its own error or has it cleared, so both can be marked in
            // one tap; the password may be left empty.
            binding.textInputHost.setError(TextUtils.isEmpty(Objects.requireNonNull(binding.editTextHost.getText()).toString()) ? getString(R.string.required_filed) : null);
            binding.textInputDatabaseName.setError(TextUtils.isEmpty(Objects.requireNonNull(binding.editTextDatabaseName.getText()).toString()) ? getString(R.string.required_filed) : null);
            if (!TextUtils.isEmpty(Objects.requireNonNull(binding.editTextHost.getText()).toString()) &&
                    !TextUtils.isEmpty(Objects.requireNonNull(binding.editTextDatabaseName.getText()).toString()))
                checkConnection();
        });
    }

    private void checkConnection() {
        DatabaseModel databaseModel = SharedPreferenceManager.getDatabaseDetail();
        // Take the entered values when nothing is saved yet or the config screen was shown again
        if (databaseModel == null || isDBConfigRunning) {
            isDBConfigRunning = false;
            databaseModel = new DatabaseModel();
            databaseModel.setHost(Objects.requireNonNull(binding.editTextHost.getText()).toString());
            databaseModel.setDatabaseName(Objects.requireNonNull(binding.editTextDatabaseName.getText()).toString());
            databaseModel.setDatabasePassword(Objects.requireNonNull(binding.editTextDatabasePassword.getText()).toString());
        }

        // The click handler checks only the typed host, so an empty saved host stops here, before
        // the spinner is shown.
        if (TextUtils.isEmpty(databaseModel.getHost()))
            return;

        kProgressHUD.show();
        // Both static values are changed before the network check, so they already point at this
        // host even when the method then returns early.
        Constants.SITE_URL = databaseModel.getHost();
        RestroApp.apiManager = ApiManager.getInstance();

        // With no network the HUD is closed and the method returns; isConnectingToInternet has
        // already shown the no-internet toast.
        if (!Util.isConnectingToInternet(LoginActivity.this)) {
            kProgressHUD.dismiss();
            return;
        }

        // The anonymous callback needs an effectively final reference, and databaseModel is
        // reassigned above.
        final DatabaseModel finalDatabaseModel = databaseModel;
        RestroApp.apiManager.checkConnection(databaseModel, "", new Callback<ResponseCodeModel>() {
            @Override
            public void onResponse(Call<ResponseCodeModel> call, Response<ResponseCodeModel> response) {
                kProgressHUD.dismiss();
                // Retrofit gives a null body for a non-success HTTP status, which falls through to
                // the generic error toast.
                if (response.body() != null) {
                    // Only code "1" counts as connected, and this is the only place details are
                    // saved, so a rejected check never overwrites what was stored; any other code
                    // shows the server's message.
                    if (response.body().getResponseCode().equalsIgnoreCase("1")) {
                        SharedPreferenceManager.setDatabaseDetails(finalDatabaseModel.getHost(),
                                finalDatabaseModel.getDatabaseName(),
                                finalDatabaseModel.getDatabasePassword());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                        Util.toast(LoginActivity.this, getString(R.string.message_connected_databse), Util.TOASTY_SUCCESS);
                    } else
                        Util.toast(LoginActivity.this, response.body().getResponseMsg(), Util.TOASTY_ERROR);
                } else
                    Util.toast(LoginActivity.this, getString(R.string.something_went_wrong), Util.TOASTY_ERROR);
            }

            @Override
            public void onFailure(Call<ResponseCodeModel> call, Throwable t) {
                Log.d(TAG, "onFailure: ");
                // Only a timeout gets a message, pointing at the IP or host; other failures just
                // reopen the form with no toast.
                if (t instanceof SocketTimeoutException)
                    Util.toast(LoginActivity.this, getString(R.string.message_check_ip_host), Util.TOASTY_ERROR);
                showDatabaseConfigScreen();
                kProgressHUD.dismiss();
            }
        });
    }
}
