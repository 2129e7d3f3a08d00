// Stand-in for Amazon Pay's SDK (com.amazon.apay.hardened), which no registry serves: the screen
// that would run Amazon Pay's page. No Amazon Pay service is reachable: it finishes at once with an
// error, so the caller sees nothing linked and nothing paid.
package com.amazon.apay.hardened.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class APayBrowserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("APAY_ERROR", "Amazon Pay is not reachable"));
        finish();
    }
}
