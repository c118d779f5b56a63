package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the billing services (Google Play billing and the payment providers
 * behind the web pay channels), which are not rebuilt here. It answers unpaid unless
 * a test's own call sets it paid, and keeps the last request it was given.
 */
public final class BillingService {
	private static boolean paid;
	private static String lastRequest;

	/** For tests only. */
	public static void setPaid(boolean paid) {
		BillingService.paid = paid;
	}

	public static String lastRequest() {
		return lastRequest;
	}

	/** A payment of amount for the order; true when paid. */
	public static boolean pay(String channel, String orderNo, String amount) {
		lastRequest = channel + " " + orderNo + " " + amount;
		return paid;
	}

	/** A Google Play purchase of the product for the order: its purchase data, or null when unpaid. */
	public static String purchase(String productId, String orderNo, String price) {
		lastRequest = "GooglePlay " + orderNo + " " + productId + " " + price + " USD";
		if (!paid) {
			return null;
		}
		try {
			return new JSONObject().put("productId", productId).put("orderNo", orderNo)
					.put("purchaseToken", UUID.randomUUID().toString()).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
