// Stand-in for update-app (com.qianwen:update-app:3.5.2): not served here; only the members this app calls.
package com.vector.update_app;

/** Parses the update JSON and hears the outcome of UpdateAppManager.checkNewApp. */
public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(String json);

    /** Default: show the update dialog. */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialog();
    }

    /** No update, or the check failed (error text given). */
    protected void noNewApp(String error) {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }
}
