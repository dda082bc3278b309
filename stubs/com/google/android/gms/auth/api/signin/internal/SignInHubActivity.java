// Stand-in for Google sign-in's hub activity: an empty Activity, sign-in is not rebuilt.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;

public class SignInHubActivity extends Activity {
}
