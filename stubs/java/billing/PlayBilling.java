// Stand-in for in-app billing: nothing is ever paid.
package billing;

import android.app.Activity;
import android.content.Context;

public class PlayBilling {
    public interface Listener {
        void onResult(String sku, boolean paid);
    }

    public static boolean isPremium(Context c) {
        return false;
    }

    public static void purchase(Activity a, String sku, Listener l) {
        if (l != null) l.onResult(sku, false);
    }
}
