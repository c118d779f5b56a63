package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google and Facebook sign-in services, which are not rebuilt here.
 * Its sign-in screen answers at once: with the identity that a test's own call gave
 * the provider (giveAccount), else "not signed in" (RESULT_CANCELED).
 */
public final class SignInActivity extends Activity {
	private static final Map<String, String> accounts = new HashMap<String, String>();

	/** For tests only: the account that the provider's sign-in screen will answer with. */
	public static void giveAccount(String provider, String identity) {
		accounts.put(provider, identity);
	}

	public static void signOut(String provider) {
		accounts.remove(provider);
	}

	public static Intent signInIntent(Context context, String provider, String clientId) {
		return new Intent(context, SignInActivity.class).putExtra("provider", provider)
				.putExtra("clientId", clientId);
	}

	/** The signed-in identity that a result Intent carries, or null. */
	public static String identity(Intent result) {
		return result == null ? null : result.getStringExtra("identity");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String identity = accounts.get(getIntent().getStringExtra("provider"));
		if (identity == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("identity", identity));
		}
		finish();
	}
}
