package com.welrovex.stockmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.welrovex.stockmanagement.activities.MainActivity;
import com.welrovex.stockmanagement.databinding.ActivityLoginBinding;
import com.welrovex.stockmanagement.models.DatabaseModel;
import com.welrovex.stockmanagement.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    /** Launches the app as a phone does: the manifest's launcher, inside RestroApp. */
    static Activity launchApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof RestroApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** The login form's views, with the three fields typed in. */
    private static ActivityLoginBinding type(Activity login, String host, String database, String password) {
        ActivityLoginBinding form = ActivityLoginBinding.bind(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        form.editTextHost.setText(host);
        form.editTextDatabaseName.setText(database);
        form.editTextDatabasePassword.setText(password);
        return form;
    }

    @Test
    public void firstStartShowsTheFormAndMainActivityOpensWithItsViews() throws Exception {
        Activity login = launchApp();
        assertEquals(View.VISIBLE, login.findViewById(R.id.linearDBLogin).getVisibility());
        assertFalse(login.isFinishing());
        assertEquals(login.getString(R.string.version, "1.0"),
                ((android.widget.TextView) login.findViewById(R.id.textViewVersion)).getText().toString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.buttonSubmit).isShown());
    }

    @Test
    public void connectSavesTheDetailsAndOpensMainActivity() throws Exception {
        Activity login = launchApp();
        type(login, "http://" + host + "/", DATABASE, PASSWORD).buttonLoginDatabase.performClick();
        waitForAnswer();

        DatabaseModel saved = SharedPreferenceManager.getDatabaseDetail();
        assertEquals(host, saved.getHost());
        assertEquals(DATABASE, saved.getDatabaseName());
        assertEquals(PASSWORD, saved.getDatabasePassword());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(login.getString(R.string.message_connected_databse), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reopenWithSavedDetailsSkipsTheForm() throws Exception {
        SharedPreferenceManager.setDatabaseDetails(host, DATABASE, PASSWORD);
        Activity login = launchApp();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void connectErrorsSendNothingOrSaveNothing() throws Exception {
        Activity login = launchApp();
        String required = login.getString(R.string.required_filed);

        // Empty host, then empty database name: the error on that field and no request.
        ActivityLoginBinding form = type(login, "", DATABASE, PASSWORD);
        form.buttonLoginDatabase.performClick();
        assertEquals(required, form.textInputHost.getError());
        assertNull(form.textInputDatabaseName.getError());
        form = type(login, host, "", PASSWORD);
        form.buttonLoginDatabase.performClick();
        assertNull(form.textInputHost.getError());
        assertEquals(required, form.textInputDatabaseName.getError());
        assertNull(ShadowDialog.getLatestDialog());

        // A wrong password: the server's message, nothing saved, the form stays.
        type(login, host, DATABASE, "wrong").buttonLoginDatabase.performClick();
        waitForAnswer();
        assertEquals("Wrong database name or password", ShadowToast.getTextOfLatestToast());
        assertNull(SharedPreferenceManager.getDatabaseDetail());
        assertNull(shadowOf(login).getNextStartedActivity());

        // No network: the no-internet toast and no request.
        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(login, host, DATABASE, PASSWORD).buttonLoginDatabase.performClick();
        assertEquals(login.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(SharedPreferenceManager.getDatabaseDetail());
    }
}
