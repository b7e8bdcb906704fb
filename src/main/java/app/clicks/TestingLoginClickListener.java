/*
 * Handles a tap on one of the sheet's test-login choices: the id fixed at construction picks one
 * of eight preset accounts, which is passed to the sheet's callback as loginUser(name, password),
 * or asks the callback to register a random user, and the sheet is then dismissed. The listener
 * reads sheet.callback at click time rather than at construction, so whichever callback the sheet
 * holds when the tap happens receives it.
 */
package app.clicks;

import android.view.View;

import com.galvibex.android.app.ui.fragment.sheet.TestingLoginBottomSheet;

public final class TestingLoginClickListener implements View.OnClickListener {
    // Selects which test account the click logs in with
    public final int id;
    /**
     * Sheet that supplies the callback and is closed after it; the callback field is read from it
     * on each click.
     */
    public final TestingLoginBottomSheet sheet;

    public TestingLoginClickListener(TestingLoginBottomSheet sheet, int id) {
        this.id = id;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 through 7 each log in one preset account, all with the same password value; any
        // other id, including negatives, falls to the default branch.
        switch (this.id) {
            case 0:
                TestingLoginBottomSheet.Callback callback = this.sheet.callback;
                // getClass() only dereferences the callback, so a null callback throws
                // NullPointerException here, before any login call or dismissal.
                callback.getClass();
                callback.loginUser("alpha_user", "PASSWORD_PLACEHOLDER");
                // Dismissal comes after the callback call, so if loginUser throws, the sheet is
                // left open.
                this.sheet.dismissAllowingStateLoss();
                break;
            case 1:
                TestingLoginBottomSheet.Callback callback2 = this.sheet.callback;
                callback2.getClass();
                callback2.loginUser("bravo_user", "PASSWORD_PLACEHOLDER");
                this.sheet.dismissAllowingStateLoss();
                break;
            case 2:
                TestingLoginBottomSheet.Callback callback3 = this.sheet.callback;
                callback3.getClass();
                callback3.loginUser("charlie_user", "PASSWORD_PLACEHOLDER");
                this.sheet.dismissAllowingStateLoss();
                break;
            case 3:
                TestingLoginBottomSheet.Callback callback4 = this.sheet.callback;
                callback4.getClass();
                callback4.loginUser("delta_user", "PASSWORD_PLACEHOLDER");
                this.sheet.dismissAllowingStateLoss();
                break;
            case 4:
                TestingLoginBottomSheet.Callback callback5 = this.sheet.callback;
                callback5.getClass();
                callback5.loginUser("echo_user", "PASSWORD_PLACEHOLDER");
                this.sheet.dismissAllowingStateLoss();
                break;
            case 5:
                TestingLoginBottomSheet.Callback callback6 = this.sheet.callback;
                callback6.getClass();
                callback6.loginUser("foxtrot@mail.example", "PASSWORD_PLACEHOLDER");
                this.sheet.dismissAllowingStateLoss();
                break;
            case 6:
                TestingLoginBottomSheet.Callback callback7 = this.sheet.callback;
                callback7.getClass();
                callback7.loginUser("golf@mail.example", "PASSWORD_PLACEHOLDER");
                this.sheet.dismissAllowingStateLoss();
                break;
            case 7:
                TestingLoginBottomSheet.Callback callback8 = this.sheet.callback;
                callback8.getClass();
                callback8.loginUser("hotel_user", "PASSWORD_PLACEHOLDER");
                this.sheet.dismissAllowingStateLoss();
                break;
            default:
                TestingLoginBottomSheet.Callback callback9 = this.sheet.callback;
                callback9.getClass();
                // Unlike the other branches, this one passes no account name or password to the
                // callback.
                callback9.onRegisterRandomUser();
                this.sheet.dismissAllowingStateLoss();
                break;
        }
    }
}
