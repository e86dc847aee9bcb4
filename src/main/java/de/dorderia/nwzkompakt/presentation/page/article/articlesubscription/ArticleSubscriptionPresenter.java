/*
 * Drives a screen where the user toggles subscriptions for the topics, authors and categories
 * attached to one article, or, when no article id is given, reviews the topics they already
 * follow. attach reads the access token, loads the article and the user's topics together, and
 * marks each article topic as selected if its id appears in the user's topic list. Metadata-topic
 * toggles only edit the shared userrootTopics in memory; the "done" click uploads that list
 * through saveToCloud. Author and category toggles go to the server at once and then reload. Every
 * stream runs through subscribe, which works on the IO scheduler, delivers on the main scheduler
 * and wraps the work in progress indicators, so attach must run before any click.
 */
package de.dorderia.nwzkompakt.presentation.page.article.articlesubscription;

import android.view.View;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.api.model.user.topics.ApiRootTopics;
import de.dorderia.nwzkompakt.data.api.model.user.topics.ApiTopicObject;
import de.dorderia.nwzkompakt.data.enums.SubscriptionType;
import de.dorderia.nwzkompakt.data.model.article.Article;
import de.dorderia.nwzkompakt.data.model.article.Author;
import de.dorderia.nwzkompakt.data.model.article.Category;
import de.dorderia.nwzkompakt.data.model.article.MetadataTopic;
import de.dorderia.nwzkompakt.data.model.subscriptions.Subscriptions;
import de.dorderia.nwzkompakt.data.repository.article.ArticleRepository;
import de.dorderia.nwzkompakt.data.repository.login.LoginFollowUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.data.repository.user.UserUseCase;
import de.dorderia.nwzkompakt.presentation.model.SubscribeChannelViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.presentation.topics.ArticleSubscriptionCallback;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ArticleSubscriptionPresenter implements Presenter<ArticleSubscriptionView>, View.OnClickListener {

  public ArticleSubscriptionCallback adapter;
  /**
   * The article shown by the last load; null in the no-article mode. saveAndReload reuses it to
   * rebuild the list after a local toggle without fetching again.
   */
  public Article presentedArticle;
  private final ThreadingModule threadingModule;
  private final ArticleRepository articleRepository;
  private final LoginFollowUseCase loginFollowUseCase;
  private final UserUseCase userUseCase;
  private final SharedPreferencesRepository sharedPreferencesRepository;
  private final String articleId;
  private ArticleSubscriptionView view;
  private CompositeSubscription compositeSubscription;
  /**
   * The user's topic list as last handed to createList. Local toggles edit it in place and
   * saveToCloud uploads it. It is null until a load has finished, so saveAndReload and saveToCloud
   * need a completed load first.
   */
  private ApiRootTopics userrootTopics;

  /**
   * A null articleId selects the mode that lists only the user's own topics, both here and in
   * saveToCloud.
   */
  public ArticleSubscriptionPresenter(ThreadingModule threadingModule,
                                      ArticleRepository articleRepository,
                                      LoginFollowUseCase loginFollowUseCase,
                                      UserUseCase userUseCase,
                                      SharedPreferencesRepository sharedPreferencesRepository,
                                      String articleId) {
    this.threadingModule = threadingModule;
    this.articleRepository = articleRepository;
    this.loginFollowUseCase = loginFollowUseCase;
    this.userUseCase = userUseCase;
    this.sharedPreferencesRepository = sharedPreferencesRepository;
    this.articleId = articleId;
  }

  @Override
  public void attach(ArticleSubscriptionView view) {
    this.view = view;
    // A fresh CompositeSubscription is created on each attach; subscribe and the login check add
    // to it, so both depend on attach having run.
    this.compositeSubscription = new CompositeSubscription();
    subscribe(getUserAndLoad());
  }

  @Override
  public void detach() {
  }

  @Override
  public void onClick(final View v) {
    int i = v.getId();
    // Closes without uploading, so metadata-topic toggles kept only in userrootTopics are not
    // sent.
    if (i == R.id.click_area_subscribe) {
      view.close();

    } else if (i == R.id.userSelectionState) {
      // The tag of the selection control must be an ArticleSubscriptionListItem, or the cast
      // throws.
      checkLoginStateAndSubscribeOrUnsubscribe((ArticleSubscriptionListItem) v.getTag());

    } else if (i == R.id.done) {

      subscribe(saveToCloud());

      // close is called right after the upload stream is started, not after it finishes.
      view.close();
    }
  }

  /**
   * Only logged-in users may toggle. The credential check runs on the IO scheduler and the answer
   * is handled on the main thread. A failure is logged only and shows no error to the user.
   */
  private void checkLoginStateAndSubscribeOrUnsubscribe(final ArticleSubscriptionListItem onListItemAtIndex) {
    compositeSubscription.add(
      loginFollowUseCase.userHasValidLoginCredentials()
        .subscribeOn(threadingModule.getIoScheduler())
        .observeOn(threadingModule.getMainScheduler())
        .doOnSubscribe(() -> view.showProgress())
        .doOnTerminate(() -> view.hideProgress())
        .subscribe(loggedIn -> {
          if (loggedIn) {
            updateSubscriptions(onListItemAtIndex);
          } else {
            view.showLoginError();
          }
        }, e -> {
          Timber.w(e);
        }));
  }

  private void updateSubscriptions(final ArticleSubscriptionListItem onListItemAtIndex) {
    // The item's object type chooses the path. Category and Author follow or unfollow on the
    // server straight away. MetadataTopic only changes the local list until "done" is pressed. An
    // ApiTopicObject item, as built in the no-article mode, matches no branch, so nothing happens.
    if (onListItemAtIndex.object instanceof Category) {

      Category category = (Category) onListItemAtIndex.object;
      // The toggled copy returned by setSubscribed is used from here on, so its subscribed flag
      // holds the desired new state.
      category = category.setSubscribed(category, !category.subscribed);
      subscribe(saveCategoryToArticleThenUploadAndReload(category));
    } else if (onListItemAtIndex.object instanceof Author) {

      Author author = (Author) onListItemAtIndex.object;
      author = author.setSubscribed(author, !author.subscribed);
      subscribe(saveAuthorToArticleThenUploadAndReload(author));
    } else {
      if (onListItemAtIndex.object instanceof MetadataTopic) {

        // The desired state is the inverse of the item's current selection: a selected item is
        // removed, an unselected one is added.
        subscribe(saveAndReload((MetadataTopic) onListItemAtIndex.object, !onListItemAtIndex.isSelected()));
      }
    }
  }

  public Observable<SubscribeChannelViewModel> getUserAndLoad() {
    // The load is chained behind the preference read, so each emitted token value starts its own
    // load.
    return sharedPreferencesRepository
      .get("nwz.login.access.token")
      .flatMap(new Func1<String, Observable<SubscribeChannelViewModel>>() {
        @Override
        public Observable<SubscribeChannelViewModel> call(String token) {
          return load(token, articleId);
        }
      });
  }

  /**
   * lädt artikel, nutzer topic daten zusammen
   *
   * @return Observable einen paar von artikel und nutzer top Daten
   */
  private Observable<SubscribeChannelViewModel> load(String token, final String id) {

    // The user id is read synchronously, at the moment the stream is built.
    String usrId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");

    if (id == null) {
      return Observable
        .zip(userUseCase.getTopics(usrId),
          userUseCase.getTopics(usrId),
          new Func2<ApiRootTopics,
            ApiRootTopics, SubscribeChannelViewModel>() {
            @Override
            public SubscribeChannelViewModel call(ApiRootTopics apiRootTopics, ApiRootTopics apiRootTopicsSecond) {
              // presentedArticle is reset so that createList takes its no-article branch and lists
              // every user topic as selected.
              presentedArticle = null;
              List<ArticleSubscriptionListItem> listAttributes = createList(presentedArticle, apiRootTopicsSecond);
              return new SubscribeChannelViewModel(presentedArticle, listAttributes, apiRootTopicsSecond);
            }
          }
        );
    } else {
      return Observable
        .zip(articleRepository.getArticle(id), userUseCase.getTopics(usrId),
          new Func2<Article, ApiRootTopics, SubscribeChannelViewModel>() {
            @Override
            public SubscribeChannelViewModel call(Article article, ApiRootTopics ApiRootTopics) {
              // Kept so that later local toggles can rebuild the list for this article.
              presentedArticle = article;

              List<ArticleSubscriptionListItem> listAttributes = createList(article, ApiRootTopics);

              return new SubscribeChannelViewModel(article, listAttributes, ApiRootTopics);
            }
          }
        );
    }
  }

  /**
   * Makes no network call. It edits userrootTopics in place and returns a single rebuilt view
   * model. Example: selecting topic "x" appends {id x}; deselecting "x" removes the first entry
   * whose id equals "x".
   */
  private Observable<SubscribeChannelViewModel> saveAndReload(final MetadataTopic object, final boolean selected) {
    ApiTopicObject apiTopicObject = new ApiTopicObject();
    apiTopicObject.setId(object.id);
    apiTopicObject.setTitle(object.title);

    if (!selected) {

      for (ApiTopicObject iterable_element : userrootTopics.data.getTopics().getTopics()) {
        if (iterable_element.getId().contentEquals(object.id)) {
          userrootTopics.data.getTopics().getTopics().remove(iterable_element);
          // Leaving the loop right after remove matters, because carrying on a for-each over the
          // list just changed would throw ConcurrentModificationException.
          break;
        }
      }


    } else {
      // The server list may be null, so it is created before the first add.
      if (userrootTopics.data.getTopics().getTopics() == null)
        userrootTopics.data.getTopics().setTopics(new ArrayList<ApiTopicObject>());

      userrootTopics.data.getTopics().getTopics().add(apiTopicObject);
    }
    String usrId = sharedPreferencesRepository
      .getStringSynchronously("nwz.user.id");

    // createList assigns userrootTopics again, here to the same object, and marks items against
    // the edited list.
    List<ArticleSubscriptionListItem> listAttributes = createList(presentedArticle, userrootTopics);
    return Observable
      .just(new SubscribeChannelViewModel(presentedArticle, listAttributes, userrootTopics));

  }

  /**
   * Uploads the locally edited userrootTopics with putUserTopicsId and signals the observer
   * repository that the user's topics changed, so other screens can react.
   */
  public Observable<SubscribeChannelViewModel> saveToCloud() {
    final String userId = sharedPreferencesRepository
      .getStringSynchronously("nwz.user.id");
    if (articleId == null) {
      return Observable
        .zip(userUseCase.putUserTopicsId(userId, userrootTopics), userUseCase.getTopics(userId),

          new Func2<ApiRootTopics,
            ApiRootTopics, SubscribeChannelViewModel>() {
            @Override
            public SubscribeChannelViewModel call(ApiRootTopics apiRootTopics, ApiRootTopics apiRootTopicsSecond) {
              // The changed flag is raised only after both zipped sources have emitted.
              App.getComponent().getDataModule().getObserverRepository().myTopicsChangedState(true);

              presentedArticle = null;

              List<ArticleSubscriptionListItem> listAttributes = createList(presentedArticle, apiRootTopicsSecond);

              return new SubscribeChannelViewModel(presentedArticle, listAttributes, apiRootTopicsSecond);
            }
          });

    }
    return Observable
      .zip(articleRepository.getArticle(articleId),
        userUseCase.putUserTopicsId(userId, userrootTopics),
        new Func2<Article, ApiRootTopics, SubscribeChannelViewModel>() {
          @Override
          public SubscribeChannelViewModel call(Article article, ApiRootTopics ApiRootTopics) {
            App.getComponent().getDataModule().getObserverRepository().myTopicsChangedState(true);

            presentedArticle = article;

            List<ArticleSubscriptionListItem> listAttributes = createList(article, ApiRootTopics);


            // createList has just set userrootTopics to the put response, so this passes that
            // response and not the list the user edited.
            return new SubscribeChannelViewModel(article, listAttributes, userrootTopics);
          }
        });


  }

  /**
   * Steps: fetch the article, follow or unfollow the author's channel, clear the cached article,
   * then run the full getUserAndLoad again.
   */
  private Observable<SubscribeChannelViewModel> saveAuthorToArticleThenUploadAndReload(final Author author) {

    return articleRepository
      .getArticle(articleId)
      .flatMap(new Func1<Article, Observable<Article>>() {
        @Override
        public Observable<Article> call(Article article) {
          return null;
        }
      })
      .flatMap(new Func1<Article, Observable<Subscriptions>>() {
        @Override
        public Observable<Subscriptions> call(Article article) {
          // author.subscribed already holds the toggled state set in updateSubscriptions, so true
          // means follow.
          if (author.subscribed) {
            return loginFollowUseCase.follow(SubscriptionType.AUTHOR, author.channel);
          } else {
            return loginFollowUseCase.unfollow(SubscriptionType.AUTHOR, author.channel);
          }
        }
      })
      .flatMap(new Func1<Subscriptions, Observable<String>>() {
        @Override
        public Observable<String> call(Subscriptions subscriptions) {
          return articleRepository.clearArticleFromCache(articleId);
        }
      })
      .flatMap(new Func1<String, Observable<SubscribeChannelViewModel>>() {
        @Override
        public Observable<SubscribeChannelViewModel> call(String s) {
          return getUserAndLoad();
        }
      });
  }

  /**
   * Same sequence as the author path, using the category's channel and SubscriptionType.CATEGORY.
   */
  private Observable<SubscribeChannelViewModel> saveCategoryToArticleThenUploadAndReload(final Category category) {

    return articleRepository
      .getArticle(articleId)
      .flatMap(new Func1<Article, Observable<Article>>() {
        @Override
        public Observable<Article> call(Article article) {
          return null;
        }
      })
      .flatMap(new Func1<Article, Observable<Subscriptions>>() {
        @Override
        public Observable<Subscriptions> call(Article article) {
          // category.subscribed is the toggled state, so true means follow.
          if (category.subscribed) {
            return loginFollowUseCase.follow(SubscriptionType.CATEGORY, category.channel);
          } else {
            return loginFollowUseCase.unfollow(SubscriptionType.CATEGORY, category.channel);
          }
        }
      })
      .flatMap(new Func1<Subscriptions, Observable<String>>() {
        @Override
        public Observable<String> call(Subscriptions subscriptions) {
          return articleRepository.clearArticleFromCache(articleId);
        }
      })
      .flatMap(new Func1<String, Observable<SubscribeChannelViewModel>>() {
        @Override
        public Observable<SubscribeChannelViewModel> call(String s) {
          return getUserAndLoad();
        }
      });
  }

  /**
   * Trigger subscribing
   *
   * @param o
   */
  public void subscribe(Observable<SubscribeChannelViewModel> o) {
    // The map drops the topics part of the view model by passing null, so the view receives only
    // the article and the list items. userrootTopics stays the presenter's copy.
    compositeSubscription.add(o.map(new Func1<SubscribeChannelViewModel, SubscribeChannelViewModel>() {
      @Override
      public SubscribeChannelViewModel call(SubscribeChannelViewModel subscribeChannelViewModel) {
        return new SubscribeChannelViewModel(subscribeChannelViewModel.article, subscribeChannelViewModel.listItems, null);
      }
    }).subscribeOn(threadingModule.getIoScheduler())
      .observeOn(threadingModule.getMainScheduler())
      .doOnSubscribe(() -> view.showProgress())
      .doOnTerminate(() -> view.hideProgress())
      .subscribe(articleSectionModel -> {
        view.draw(articleSectionModel);
      }, e -> {
        Timber.w(e);
        // Any failure in the chain is logged and reported through showError; the stream then ends.
        view.showError();
      }));
  }

  public ApiRootTopics getUserrootTopics() {
    // Returns null until a load has completed.
    return userrootTopics;
  }

  /**
   * Diese Methode erzeugt eine List<ArticleSubscriptionListItem> aus dem Artikel und den Nutzeraboeinstellungen.
   */
  private List<ArticleSubscriptionListItem> createList(Article props, ApiRootTopics articleTopics) {
    userrootTopics = articleTopics;
    // props stehen für die Angaben rund um den Artikel - articleTopics für die nutzerbezogenen Details zu einem artikel
    // liste für Auswahlmöglichkeiten aufbauen

    List<ArticleSubscriptionListItem> list = new ArrayList<ArticleSubscriptionListItem>();
    // Without an article, the else branch lists every user topic and marks each one selected.
    if (props != null) {
      List<MetadataTopic> person = props.metadata.topics.person;
      List<MetadataTopic> location = props.metadata.topics.location;
      List<MetadataTopic> author = props.metadata.topics.author;
      List<MetadataTopic> series = props.metadata.topics.series;
      List<MetadataTopic> org = props.metadata.topics.orgs;

      if (person != null) for (MetadataTopic iterable_element : person) {
        boolean founded = false;
        // The guard checks each nested level for null and skips an empty list. In those cases
        // every item stays unselected.
        if (articleTopics != null && articleTopics.data.getTopics() != null && articleTopics.data.getTopics().getTopics() != null && !articleTopics.data.getTopics().getTopics().isEmpty())
          for (ApiTopicObject iterable_elementNew : articleTopics.data.getTopics().getTopics()) {
            if (iterable_element.id.contentEquals(iterable_elementNew.getId())) {
              founded = true;
              break;
            }
          }
        // An item is added whether it matched or not; only its selected flag differs.
        list.add(new ArticleSubscriptionListItem(iterable_element, founded));
      }

      // The same matching is applied to each remaining group, so the list order follows the group
      // order above.
      if (location != null)
        for (MetadataTopic iterable_element : location) {
          boolean founded = false;
          if (articleTopics != null && articleTopics.data.getTopics() != null && articleTopics.data.getTopics().getTopics() != null && !articleTopics.data.getTopics().getTopics().isEmpty())
            for (ApiTopicObject iterable_elementNew : articleTopics.data.getTopics().getTopics()) {
              if (iterable_element.id.contentEquals(iterable_elementNew.getId())) {
                founded = true;
                break;
              }
            }

          list.add(new ArticleSubscriptionListItem(iterable_element, founded));
        }
      if (author != null)
        for (MetadataTopic iterable_element : author) {
          boolean founded = false;
          if (articleTopics != null && articleTopics.data.getTopics() != null && articleTopics.data.getTopics().getTopics() != null && !articleTopics.data.getTopics().getTopics().isEmpty())
            for (ApiTopicObject iterable_elementNew : articleTopics.data.getTopics().getTopics()) {
              if (iterable_element.id.contentEquals(iterable_elementNew.getId())) {
                founded = true;
                break;
              }
            }

          list.add(new ArticleSubscriptionListItem(iterable_element, founded));
        }
      if (series != null)
        for (MetadataTopic iterable_element : series) {
          boolean founded = false;
          if (articleTopics != null && articleTopics.data.getTopics() != null && articleTopics.data.getTopics().getTopics() != null && !articleTopics.data.getTopics().getTopics().isEmpty())
            for (ApiTopicObject iterable_elementNew : articleTopics.data.getTopics().getTopics()) {
              if (iterable_element.id.contentEquals(iterable_elementNew.getId())) {
                founded = true;
                break;
              }
            }

          list.add(new ArticleSubscriptionListItem(iterable_element, founded));

        }
      if (org != null)
        for (MetadataTopic iterable_element : org) {
          boolean founded = false;
          if (articleTopics != null && articleTopics.data.getTopics() != null && articleTopics.data.getTopics().getTopics() != null && !articleTopics.data.getTopics().getTopics().isEmpty())
            for (ApiTopicObject iterable_elementNew : articleTopics.data.getTopics().getTopics()) {
              if (iterable_element.id.contentEquals(iterable_elementNew.getId())) {
                founded = true;
                break;
              }
            }
          list.add(new ArticleSubscriptionListItem(iterable_element, founded));

        }
    } else {

      // No article: each stored user topic becomes a selected item, and a null or empty topic list
      // gives an empty result.
      if (articleTopics != null && articleTopics.data.getTopics() != null && articleTopics.data.getTopics().getTopics() != null && !articleTopics.data.getTopics().getTopics().isEmpty())
        for (ApiTopicObject iterable_elementNew : articleTopics.data.getTopics().getTopics()) {
          list.add(new ArticleSubscriptionListItem(iterable_elementNew, true));
        }
    }
    // The result is empty when the article has no topic groups at all.
    return list;
  }

}
