/*
 * Declares the callbacks a web view client uses to report progress and errors and to route links
 * to articles, galleries, the browser, mail, the dialer, login or home.
 */
package de.dorderia.nwzkompakt.presentation.page.article.article;

public interface ArticleViewWebInterface {

	void webViewClientHideProgress();

	void webViewClientHideFloatingButton();

	void webViewClientShowProgress();
	void showErrorPage();

	void webViewClientOnBackPressed();

	boolean isInternUrl();

	void webViewClientOpenArticle(String linkString);
	void webViewClientOpenPictureGalleryFragment(String linkString);

	void openInBrowser(String linkString);

	void handleMailToLink(String linkString);
	void handleDialerLink(String phoneNumber);

	void openNativeLogin();

	void openHome();
}
