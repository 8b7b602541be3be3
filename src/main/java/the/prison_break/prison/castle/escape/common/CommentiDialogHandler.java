/*
 * Abstract calls from the game core to the host platform: rating, confirm dialogs answered through
 * ConfirmInterface, the wall, full-page screens, toasts and tracking strings.
 */
package the.prison_break.prison.castle.escape.common;

public interface CommentiDialogHandler 
{
	public void showRate(String packageName);
	public void showCommentDialog(ConfirmInterface confirmInterface);
	public void showDownloadDialog(ConfirmInterface confirmInterface);
	public void showSkipDialog(ConfirmInterface confirmInterface);
	public void showTimeDialog(ConfirmInterface confirmInterface, String messaggio);
	public void showWall();
	public void showFullPageAD();
	public void showFullPageAD2();
	public void showToast(String message);
	public void track(String dati);

}
