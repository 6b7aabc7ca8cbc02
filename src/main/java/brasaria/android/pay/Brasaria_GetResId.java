package brasaria.android.pay;

import android.content.Context;

/**
 * Finds the app's resources by name, so the SDK's code needs no R of its own.
 */
public class Brasaria_GetResId {
	/** The id of the named resource of the given type ("string", "drawable", ...), 0 if none. */
	public static int GetId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String GetString(Context context, String name) {
		return context.getString(GetId(context, name, "string"));
	}
}
