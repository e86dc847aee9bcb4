/*
 * Keeps an in-memory list of the user's bookmarks, split into articles, photos and videos, and
 * syncs it with the server through UserRepository. A fetch through getUserBookmarksAndCache fills
 * the list through storeInCache, saves its hash and records the user id. After that, toggles and
 * removals change the list. outOfSync compares the current hash with the saved one, and
 * postUserBookmarks sends the bookmarked ids for the recorded user, grouped by type.
 */
package de.dorderia.nwzkompakt.data.repository.user;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import rx.Observable;
import rx.Subscriber;

public class UserBookmarks {
    private final UserRepository userRepository;
    /**
     * Removal entries are not deleted on toggle: an unbookmarked id stays in the list with its
     * flag false, so toggling it again reuses the same entry.
     */
    private Vector<MyBookmark> bookmarkedArticleIds = new Vector<>();
    private boolean isInitialized;
    /**
     * Hash of the list as last loaded from the server; zero until storeInCache runs.
     */
    private int hash = 0;
    /**
     * Set only by getUserBookmarksAndCache, and read by the no-argument postUserBookmarks, so a
     * fetch must come first.
     */
    private String userId;

    public UserBookmarks(UserRepository _userRepository) {
        userRepository = _userRepository;
        isInitialized = false;
    }

    /**
     * Replaces the whole cache, so entries toggled or added locally before this call are lost.
     */
    protected void storeInCache(List<String> articles, List<String> photos, List<String> videos) {
        bookmarkedArticleIds.clear();
        for (String article : articles) {
            bookmarkedArticleIds.add(new MyBookmark(article, ArticleType.ARTICLE, true));
        }
        for (String photo : photos) {
            bookmarkedArticleIds.add(new MyBookmark(photo, ArticleType.FOTO, true));
        }
        for (String video : videos) {
            bookmarkedArticleIds.add(new MyBookmark(video, ArticleType.VIDEO, true));
        }
        // remember the state as loaded so local changes can be detected
        hash = bookmarkedArticleIds.hashCode();
        isInitialized = true;
    }

    /**
     * An entry that is present but toggled off counts as not bookmarked.
     */
    public boolean contains(String id) {
        for (MyBookmark bookmark : bookmarkedArticleIds) {
            if (bookmark.articleId.equals(id) && bookmark.isBookmarked) {
                return true;
            }
        }
        return false;
    }

    private MyBookmark findBookmark(String id) {
        for (MyBookmark bookmark : bookmarkedArticleIds) {
            if (bookmark.articleId != null && bookmark.articleId.equals(id)) {
                return bookmark;
            }
        }
        return null;
    }


    /**
     * Returns the new state. An unknown id is added as bookmarked, and the method returns true.
     * For a new id, type "Video" maps to VIDEO, "Gallery" maps to FOTO, and anything else, null
     * included, maps to ARTICLE.
     */
    public boolean toggleArticleIsBookmarked(String id, String type) {
        MyBookmark myBookmark = findBookmark(id);
        if (myBookmark != null) {
            // Flipping the flag changes the entry's hashCode and so the list's hash. Toggling
            // twice restores the original hash, so outOfSync reports false again.
            myBookmark.isBookmarked = !myBookmark.isBookmarked;
            return myBookmark.isBookmarked;
        } else {
            ArticleType atype = ArticleType.ARTICLE;
            if (type != null && type.contentEquals("Video")) {
                atype = ArticleType.VIDEO;
            } else if (type != null && type.contentEquals("Gallery")) {
                atype = ArticleType.FOTO;
            }
            bookmarkedArticleIds.add(new MyBookmark(id, atype, true));
        }

        return true;
    }

    /**
     * Only the first entry with a matching id is removed. The break stops the loop right after the
     * removal, so the iteration never goes on over the changed Vector.
     */
    public void removeBookmarkFromCache(String toBeRemoved) {
        for (MyBookmark bookmark : bookmarkedArticleIds) {
            if (bookmark.articleId.contentEquals(toBeRemoved)) {
                bookmarkedArticleIds.remove(bookmark);
                break;
            }
        }
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * True once the flags or entries differ from the loaded state. Equal hashes are taken as
     * unchanged.
     */
    public boolean outOfSync() {
        return hash != bookmarkedArticleIds.hashCode();
    }

    /**
     * Includes only entries whose flag is true, so the joined string lists bookmarked ids only.
     */
    private List<String> toList() {
        List<String> bookmarks = new ArrayList<String>();
        for (MyBookmark bookmark : bookmarkedArticleIds) {
            if (bookmark.isBookmarked) {
                bookmarks.add(bookmark.articleId);
            }
        }
        return bookmarks;
    }

    private List<String> toList(ArticleType type) {
        List<String> bookmarks = new ArrayList<String>();
        for (MyBookmark bookmark : bookmarkedArticleIds) {
            if (bookmark.articleType == type && bookmark.isBookmarked == true) {
                bookmarks.add(bookmark.articleId);
            }
        }
        return bookmarks;
    }

    private String listToString() {
        List<String> bookmarks = toList();
        String result = "";
        // Joins ids with commas and no trailing separator; for example, a and b give "a,b", and an
        // empty list gives "".
        for (int i = 0; i < bookmarks.size(); i++) {
            result = result + bookmarks.get(i) +
                    (i == bookmarks.size() - 1 ? "" : ",");
        }
        return result;
    }

    public Observable<String> getUserBookmarksFromCache() {
        // The string is built when a subscriber subscribes, not when this method is called, so it
        // reflects any toggles made in between.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(listToString());
                subscriber.onCompleted();
            }
        });
    }


    public Observable<String> getUserBookmarksAndCache(String userId) {
        this.userId = userId;
        return userRepository.getUserBookmarksAsStringAndCache(userId, this);
    }

    public Observable<String> postUserBookmarks() {
        return postUserBookmarks(userId);
    }

    /**
     * Sends three separate lists, one per ArticleType. Toggled-off entries are left out, so the
     * server receives only the current bookmarks.
     */
    private Observable<String> postUserBookmarks(String userId) {
        return userRepository.postUserBookmarksRetString(userId, toList(ArticleType.ARTICLE),
                toList(ArticleType.FOTO), toList(ArticleType.VIDEO));
    }

    public enum ArticleType {
        UNKNOWN(0),
        ARTICLE(1),
        FOTO(2),
        VIDEO(3);
        public final int value;

        private ArticleType(int value) {
            this.value = value;
        }
    }

    private class MyBookmark {


        public String articleId;
        public ArticleType articleType;
        public boolean isBookmarked;

        public MyBookmark(String articleId, ArticleType articleType, boolean isBookmarked) {
            this.articleId = articleId;
            this.articleType = articleType;
            this.isBookmarked = isBookmarked;
        }

        @Override
        public int hashCode() {
            // Combines id, type and flag with the usual factor 31. Because isBookmarked is
            // included, a toggle changes the hash.
            int result = articleId != null ? articleId.hashCode() : 0;
            result = 31 * result + (articleType != null ? articleType.hashCode() : 0);
            return 31 * result + (isBookmarked ? 1 : 0);
        }
    }
}
