package brasaria.android.callback;

/**
 * What the SDK tells the game: init, login, switch, logout and exit results.
 */
public interface Brasaria_CallBackListener {
	void Brasaria_InitSuccess();

	void Brasaria_InitFail(int resultCode);

	void Brasaria_LoginSuccess(String token, String user);

	void Brasaria_LoginFail(int resultCode);

	void Brasaria_SwitchingAccount(boolean bSuccess, String tokenId, String user);

	void Brasaria_LogoutSuccess();

	void Brasaria_LogoutFail(int resultCode);

	void Brasaria_ExitGame();
}
