package brasaria.android.callback;

/**
 * Results of the channel's spreads actions (share, friend lists, invitations): the action's name
 * and its values.
 */
public interface Brasaria_SpreadsCallBack {
	void Brasaria_Spreads(String channelSign, String... values);
}
