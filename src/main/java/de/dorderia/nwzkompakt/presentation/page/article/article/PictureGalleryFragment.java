/*
 * Declares a picture gallery fragment that inherits all behaviour from ArticleFragment and adds
 * only its own tag.
 */
package de.dorderia.nwzkompakt.presentation.page.article.article;

public class PictureGalleryFragment extends ArticleFragment {

	public static final String TAG = PictureGalleryFragment.class.getCanonicalName();

}
