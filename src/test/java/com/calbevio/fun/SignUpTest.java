package com.calbevio.fun;

import com.calbevio.fun.activities.OpenScreenActivity;
import com.calbevio.fun.activities.RegisterActivity;
import com.calbevio.fun.activities.SelectHomeActivity;
import com.calbevio.fun.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpTest extends AppTest {

    private RegisterActivity signUpScreen() {
        OpenScreenActivity landing = launch(OpenScreenActivity.class);
        click(landing, R.id.signUpButton);
        return follow(landing, RegisterActivity.class);
    }

    @Test
    public void signUpWithEmailAndPasswordGoesHome() throws Exception {
        final RegisterActivity register = signUpScreen();
        assertEquals("Create account", text(register, R.id.loginButton));
        type(register, R.id.emailEdit, "new@example.com");
        type(register, R.id.passwordEdit, "secret1");
        click(register, R.id.loginButton);
        waitFor("home", () -> shadowOf(register).peekNextStartedActivity() != null);
        follow(register, SelectHomeActivity.class);
        assertEquals("new@example.com", SharedPreferencesUtils.getUserFromPrfs(RuntimeEnvironment.getApplication()).getUser().getEmail());
        assertTrue(post("/rest/1.2/session", "{\"email\":\"new@example.com\",\"password\":\"secret1\"}").contains("idSession"));
    }

    @Test
    public void anEmptyEmailIsRefusedAndNothingIsSent() {
        RegisterActivity register = signUpScreen();
        type(register, R.id.passwordEdit, "secret1");
        click(register, R.id.loginButton);
        assertEquals("Email *", text(register, R.id.emailLabel));
        // The alert is the last dialog: no progress dialog of a request came after it.
        assertEquals(register.getString(R.string.missing_credentials_msg), alertMessage());
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    @Test
    public void aPasswordUnderFiveCharactersIsRefused() {
        RegisterActivity register = signUpScreen();
        type(register, R.id.emailEdit, "short@example.com");
        type(register, R.id.passwordEdit, "abcd");
        click(register, R.id.loginButton);
        assertEquals(register.getString(R.string.password_min_msg), alertMessage());
        assertNull(shadowOf(register).peekNextStartedActivity());
    }
}
