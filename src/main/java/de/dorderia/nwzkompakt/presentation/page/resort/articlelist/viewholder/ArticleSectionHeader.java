/*
 * Row holder for a section header: a text view for the heading plus a line and the RelativeLayout
 * around it, all found once at construction so binding code can set the text and show or hide the
 * line.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public class ArticleSectionHeader extends RecyclerView.ViewHolder {

    public CustomTextView textView;
    public View line;
    public RelativeLayout lineHolder;

    public ArticleSectionHeader(View itemView) {
        super(itemView);

        textView = itemView.findViewById(R.id.itemDismissRessortText);
        lineHolder = itemView.findViewById(R.id.section_header_line_container);
        line = itemView.findViewById(R.id.section_header_line);
    }
}
