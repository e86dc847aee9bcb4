/*
 * Sticky-header list adapter for the moin page that picks one of three layouts by view type and
 * binds section items with markdown text plus up to two link rows. It also keeps the pinned
 * header's title in sync through bindHeaderData. Item data, header data and the header position
 * for an item all come from the StickHeaderRecyclerView base class. Every link row shares the
 * listener passed to the constructor, and each row's tag carries either an article id or a URL so
 * that one listener can tell the targets apart.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.moin;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.saber.stickyheader.stickyView.StickHeaderRecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.api.model.moin.Link;
import de.dorderia.nwzkompakt.data.api.model.moin.Section;

import io.noties.markwon.Markwon;

public class RecyclerAdapter extends StickHeaderRecyclerView<SectionData, HeaderDataImpl> {

    /**
     * Set on every visible link TextView; the listener works out the target from the view's tag,
     * not from the view itself.
     */
    private final View.OnClickListener onClickListener;

    public RecyclerAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates moin_header1_item, type 2 moin_header2_item, and every other value falls
        // through to the section item layout.
        switch (viewType) {
            case 1:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.moin_header1_item, parent, false));
            case 2:
                return new Header2ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.moin_header2_item, parent, false));
            default:
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.moin_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class; a HeaderViewHolder bind leaves its view as inflated.
        if (holder instanceof ViewHolder)
            ((ViewHolder) holder).bindData(position);
        else if (holder instanceof HeaderViewHolder)
            ((HeaderViewHolder) holder).bindData(position);
        else if (holder instanceof Header2ViewHolder)
            ((Header2ViewHolder) holder).bindData(position);

    }

    /**
     * Called by the base class for the pinned header view. Layouts without header2_title return
     * null from findViewById and keep their text unchanged.
     */
    @Override
    public void bindHeaderData(View header, int headerPosition) {
        TextView title = header.findViewById(R.id.header2_title);
        if (title != null) {
            title.setText(getHeaderDataInPosition(headerPosition).getTitle());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView text1;
        TextView link1;
        TextView link2;
        View space;

        ViewHolder(View itemView) {
            super(itemView);
            space = itemView.findViewById(R.id.space);
            text1 = itemView.findViewById(R.id.text1);
            link1 = itemView.findViewById(R.id.link1);
            link2 = itemView.findViewById(R.id.link2);
        }

        void bindData(int position) {
            Section section = getDataInPosition(position).getSection();
            // The spacer appears only on the first item directly under its header: with the header
            // at 4, the item at 5 shows it (4 == 5 - 1) and the item at 6 hides it. Both branches
            // are needed because holders are recycled.
            if (getHeaderPositionForItem(position) == position - 1) {
                space.setVisibility(View.VISIBLE);
            } else {
                space.setVisibility(View.GONE);
            }
            // A new Markwon instance is created on every bind and renders the section text as
            // markdown into text1.
            final Markwon markwon = Markwon.create(itemView.getContext());
            markwon.setMarkdown(text1, section.getText());

            // A null or empty link list hides both rows. Only the first two links are shown and
            // any further ones are ignored.
            if (section.getLinks() == null || section.getLinks().isEmpty()) {
                link1.setVisibility(View.GONE);
                link2.setVisibility(View.GONE);
            } else {
                Link link = section.getLinks().get(0);
                link1.setVisibility(View.VISIBLE);
                fillLinkTextView(link, link1);

                if (section.getLinks().size() > 1) {
                    Link link_second = section.getLinks().get(1);
                    link2.setVisibility(View.VISIBLE);
                    fillLinkTextView(link_second, link2);
                }else{
                    // Hidden explicitly so that a recycled holder does not keep showing a previous
                    // section's second link.
                    link2.setVisibility(View.GONE);

                }
            }
        }

        /**
         * The title is used only when displayTitle is true and the title is non-null; a null
         * Boolean counts as false, and the URL is used otherwise. For the tag, an article id takes
         * priority over the URL.
         */
        private void fillLinkTextView(Link link, TextView linkTextView) {
            Boolean displayTitle = link.getDisplayTitle();
            String articleId = link.getArticleId();
            if (displayTitle != null && displayTitle && link.getTitle() != null) {
                setLinkTextAndColor(articleId, link.getTitle(), linkTextView);
            } else {
                String url = link.getUrl();
                setLinkTextAndColor(articleId, url, linkTextView);
            }
            if (articleId != null) {
                linkTextView.setTag(new MoinPresenter.PArticleId(articleId));
            } else {
                linkTextView.setTag(new MoinPresenter.PUrl(link.getUrl()));
            }
            linkTextView.setOnClickListener(onClickListener);
        }

        /**
         * With an article id, the passed text is ignored and the fixed label "Zum Artikel" is
         * shown in nwz_blue. Otherwise the text is shown in nightblack. Underlining is ORed in on
         * each bind, so repeating it has no further effect.
         */
        private void setLinkTextAndColor(String articleId, String text, TextView linkTextView) {
            if (articleId != null) {
                linkTextView.setTextColor(ContextCompat.getColor(linkTextView.getContext(), R.color.nwz_blue));
                linkTextView.setText("Zum Artikel");
            } else {
                linkTextView.setTextColor(ContextCompat.getColor(linkTextView.getContext(), R.color.nightblack));
                linkTextView.setText(text);
            }
            linkTextView.setPaintFlags(linkTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Holds the inflated header layout as it is and binds nothing to it.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView tvHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

        void bindData(int i) {

        }
    }

    class Header2ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        Header2ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.header2_title);
        }

        /**
         * Looks up the header data at the adapter position and shows its title.
         */
        void bindData(int i) {
            HeaderDataImpl header = getHeaderDataInPosition(i);
            String title2 = header.getTitle();
            title.setText(title2);
        }
    }
}
