/*
 * Feeds the navigation drawer's RecyclerView from one of two lists held by a MenuViewModel: the
 * resort list or the settings list. getItemViewType chooses a row type from the first non-null
 * content field of each NavDrawerItem. onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder routes to configureViewHolder, which fills the row and attaches the one
 * shared click listener. The listener tells rows apart by the item view's tag: a RessortTag or
 * SubRessortTag object for menu rows, a resort id string for child headers, a URL for footers, and
 * none for the back button and icon rows. Highlighting is kept in each MenuItem's isClicked flag,
 * which is applied on bind, and the markItem overloads also recolor rows that are already on
 * screen.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.drawer;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.model.menu.MenuItem;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;
import de.dorderia.nwzkompakt.presentation.model.MenuViewModel;
import de.dorderia.nwzkompakt.util.LayoutUtils;

import java.util.List;

class DrawerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setRessortData or setSettingsData runs, so getItemCount needs one of them called
     * first. It holds the view model's own list, not a copy.
     */
    private List<NavDrawerItem> data;
    private MenuViewModel viewModel;
    /**
     * One listener for every row type. It is set again on each bind, and rows are told apart
     * through the item view's tag.
     */
    private final View.OnClickListener onClickListener;

    /**
     * The values only have to be distinct. MENU_ITEM is also the fallback in both switch
     * statements and in getItemViewType.
     */
    private static final int MENU_ITEM = 0;
    private static final int MENU_BACK_BUTTON = 1;
    private static final int MENU_CHILD_HEADER = 2;
    private static final int MENU_FOOTER_ITEM = 3;
    private static final int MENU_ITEM_WITH_ICON = 4;

    DrawerListAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Replaces the whole list, so notifyDataSetChanged is needed for every row to be rebound and
     * the item count to be re-read.
     */
    void setRessortData(MenuViewModel viewModel) {
        this.viewModel = viewModel;
        data = viewModel.menuItemList;
        notifyDataSetChanged();
    }

    /**
     * Same as setRessortData but for the settings list. One adapter shows only one of the two
     * lists at a time.
     */
    void setSettingsData(MenuViewModel viewModel) {
        this.viewModel = viewModel;
        data = viewModel.settingsItemList;
        notifyDataSetChanged();
    }

    /**
     * Passes parent with attachToRoot false, so the layout params from the XML are applied and
     * RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case MENU_BACK_BUTTON:
                view = inflater.inflate(R.layout.list_item_menu_back_button, parent, false);
                viewHolder = new MenuBackButtonViewHolder(view);
                break;
            case MENU_CHILD_HEADER:
                view = inflater.inflate(R.layout.list_item_menu_child_header, parent, false);
                viewHolder = new MenuChildHeaderViewHolder(view);
                break;
            case MENU_FOOTER_ITEM:
                view = inflater.inflate(R.layout.list_item_menu_footer, parent, false);
                viewHolder = new MenuFooterViewHolder(view);
                break;
            case MENU_ITEM_WITH_ICON:
                view = inflater.inflate(R.layout.list_item_menu_with_icon, parent, false);
                viewHolder = new MenuItemWithIconViewHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.list_item_menu, parent, false);
                viewHolder = new MenuItemViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts hold because onCreateViewHolder built exactly this holder class for the same
        // view type.
        switch (holder.getItemViewType()) {
            case MENU_BACK_BUTTON:
                MenuBackButtonViewHolder menuBackButtonViewHolder = (MenuBackButtonViewHolder) holder;
                configureViewHolder(menuBackButtonViewHolder, position);
                break;
            case MENU_CHILD_HEADER:
                MenuChildHeaderViewHolder menuChildHeaderViewHolder = (MenuChildHeaderViewHolder) holder;
                configureViewHolder(menuChildHeaderViewHolder, position);
                break;
            case MENU_FOOTER_ITEM:
                MenuFooterViewHolder menuFooterViewHolder = (MenuFooterViewHolder) holder;
                configureViewHolder(menuFooterViewHolder, position);
                break;
            case MENU_ITEM_WITH_ICON:
                MenuItemWithIconViewHolder menuItemWithIconViewHolder = (MenuItemWithIconViewHolder) holder;
                configureViewHolder(menuItemWithIconViewHolder, position);
                break;
            default:
                MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) holder;
                configureViewHolder(menuItemViewHolder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in a fixed order, and the first non-null field decides the type. An item
        // with every field null falls through to MENU_ITEM.
        NavDrawerItem item = data.get(position);
        if (item.menuBackButton != null) {
            return MENU_BACK_BUTTON;
        } else if (item.menuChildHeaderItem != null) {
            return MENU_CHILD_HEADER;
        } else if (item.menuFooterItem != null) {
            return MENU_FOOTER_ITEM;
        } else if ( item.menuItemWithIcon != null){
            return MENU_ITEM_WITH_ICON;
        }
        return MENU_ITEM;
    }

    /**
     * Each branch needs both the holder class and the matching non-null field. On a mismatch
     * nothing is bound, and a recycled holder keeps its previous text and tag.
     */
    private void configureViewHolder(RecyclerView.ViewHolder holder, int position) {
        NavDrawerItem item = data.get(position);

        if (holder instanceof MenuItemViewHolder && item.menuItem != null) {
            MenuItemViewHolder menuViewHolder = (MenuItemViewHolder) holder;
            menuViewHolder.title.setText(item.menuItem.title);
            // A resort item with a null children list gets a SubRessortTag. A resort item with any
            // children list (even an empty one) and every settings item (isRessortItem false) get
            // a RessortTag.
            if (item.menuItem.children == null && item.isRessortItem) {
                menuViewHolder.itemView.setTag(new DrawerPresenter.SubRessortTag(item.menuItem, menuViewHolder));
            } else {
                menuViewHolder.itemView.setTag(new DrawerPresenter.RessortTag(item.menuItem, menuViewHolder));
            }
            menuViewHolder.itemView.setOnClickListener(onClickListener);

            // toggle divider
            menuViewHolder.divider.setVisibility(item.shouldShowDivider ? View.VISIBLE : View.GONE);

            // add some space on the first item
            if (position == 0) {
                // Both branches set the visibility because holders are recycled. A holder first
                // bound at position 0 would otherwise keep the extra space at a later position.
                menuViewHolder.spaceOnFirstItem.setVisibility(View.VISIBLE);
            } else {
                menuViewHolder.spaceOnFirstItem.setVisibility(View.GONE);
            }

            // highlight only the clicked item
            if (item.menuItem.isClicked) {
                // The else branch resets the color for the same recycling reason. Without it, a
                // reused holder would keep the highlight of the row it showed before.
                LayoutUtils.setTextColor(
                        menuViewHolder.title,
                        R.color.menu_back_button_color
                );
            }else{
                LayoutUtils.setTextColor(
                    menuViewHolder.title,
                    R.color.nightblack
                );
            }

        } else if (holder instanceof MenuBackButtonViewHolder && item.menuBackButton != null) {

            MenuBackButtonViewHolder menuBackButtonViewHolder = (MenuBackButtonViewHolder) holder;

            // No tag is set on this holder type, so the listener sees a null tag for back button
            // rows.
            menuBackButtonViewHolder.itemView.setOnClickListener(onClickListener);

        } else if (holder instanceof MenuChildHeaderViewHolder && item.menuChildHeaderItem != null) {
            MenuChildHeaderViewHolder menuChildHeaderViewHolder = (MenuChildHeaderViewHolder) holder;

            menuChildHeaderViewHolder.title.setText(item.menuChildHeaderItem.heading);

            // A null typeface selects the platform default family in bold, replacing any font set
            // in the layout.
            menuChildHeaderViewHolder.title.setTypeface(null, Typeface.BOLD);

            menuChildHeaderViewHolder.itemView.setOnClickListener(onClickListener);
            // Unlike menu rows, the tag here is the plain resort id string.
            menuChildHeaderViewHolder.itemView.setTag(item.menuChildHeaderItem.resortId);

            LayoutUtils.setTextColor(
                    menuChildHeaderViewHolder.title,
                    R.color.menu_back_button_color
            );

        } else if (holder instanceof MenuFooterViewHolder && item.menuFooterItem != null) {
            MenuFooterViewHolder menuFooterViewHolder = (MenuFooterViewHolder) holder;

            menuFooterViewHolder.title.setText(item.menuFooterItem.title);

            menuFooterViewHolder.itemView.setOnClickListener(onClickListener);
            // The tag is the footer's URL string, for the shared listener to read.
            menuFooterViewHolder.itemView.setTag(item.menuFooterItem.url);

            // add some space on the last item
            if (data != null && data.size() > 0 && position == data.size() - 1) {
                menuFooterViewHolder.spaceOnLastItem.setVisibility(View.VISIBLE);
            } else {
                menuFooterViewHolder.spaceOnLastItem.setVisibility(View.GONE);
            }
        } else if (holder instanceof MenuItemWithIconViewHolder && item.menuItemWithIcon != null) {

            MenuItemWithIconViewHolder menuViewHolder = (MenuItemWithIconViewHolder) holder;
            menuViewHolder.title.setText(item.menuItemWithIcon.title);

            // Every icon row shows the same drawable whatever the item holds. It is loaded again
            // on each bind from the application context.
            Drawable menuIcon = AppCompatResources.getDrawable(App.getApplication().getApplicationContext(), R.drawable.ic_meine_merkliste);
            menuViewHolder.icon.setImageDrawable(menuIcon);

            menuViewHolder.itemView.setOnClickListener(onClickListener);

            // The divider visibility is set on every bind, so recycled holders do not keep the
            // previous row's state.
            menuViewHolder.divider.setVisibility(item.shouldShowDivider ? View.VISIBLE : View.GONE);

        }
    }

    private boolean isItemSelected(String id, String ressortId, int position) {
        return (ressortId != null && ressortId.equals(viewModel.selectedResortId))
                || isParentResortOfSelectedSubresort(id)
                || (position == 0
                && viewModel.selectedResortId.equals(
                "nwz.viewpager.current.visible.pager.item.unselected"));
    }

    private boolean isParentResortOfSelectedSubresort(String ressortId) {
        try {
            for (NavDrawerItem item : viewModel.menuItemList) {
                if (item.menuItem != null
                        && item.menuItem.children != null
                        && item.menuItem.children.size() > 0) {
                    for (MenuItem menuItem : item.menuItem.children) {
                        if (menuItem.id.equals(viewModel.selectedResortId)
                                && menuItem.parentId.equals(ressortId)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Left non-private, with a non-private title, because DrawerView.markItem and this adapter's
     * markItem take this holder type as a parameter.
     */
    class MenuItemViewHolder extends RecyclerView.ViewHolder {
        CustomTextView title;
        private View divider;
        private Space spaceOnFirstItem;

        MenuItemViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.menu_item_title);
            divider = itemView.findViewById(R.id.menu_item_divider);
            spaceOnFirstItem = itemView.findViewById(R.id.drawer_space_on_first_item);
        }
    }

    private class MenuBackButtonViewHolder extends RecyclerView.ViewHolder {

        MenuBackButtonViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class MenuChildHeaderViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView title;

        MenuChildHeaderViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.menu_child_header_title);
        }
    }

    private class MenuFooterViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView title;
        private Space spaceOnLastItem;

        MenuFooterViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.menu_footer_title);
            spaceOnLastItem = itemView.findViewById(R.id.drawer_space_on_last_item);
        }
    }

    private class MenuItemWithIconViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView title;
        private View divider;
        private ImageView icon;

        public MenuItemWithIconViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.menu_item_with_icon_title);
            icon = itemView.findViewById(R.id.menu_item_icon);
            divider = itemView.findViewById(R.id.menu_item_with_icon_divider);
        }
    }

    /**
     * Sets every on-screen menu row to nightblack and clears its isClicked flag, then colors the
     * given row lightblue. The given row's isClicked flag is not changed here, so a later rebind
     * colors it from whatever that flag holds.
     */
    public void markItem(RecyclerView drawerRecyclerView, MenuItemViewHolder menuViewHolder){
        // remove highlights
        for (int i = 0; i < data.size(); i++) {
            NavDrawerItem item = data.get(i);
            if( item == null){
                continue;
            }
            MenuItem menuItem = item.menuItem;
            if( menuItem == null){
                continue;
            }
            try {
                // Returns null when no holder is bound at position i, and holders of other types
                // fail the cast. Either way the exception is caught and that row is skipped.
                MenuItemViewHolder viewHolder = (MenuItemViewHolder) drawerRecyclerView.findViewHolderForAdapterPosition(i);
                LayoutUtils.setTextColor(
                        viewHolder.title,
                        R.color.nightblack
                );
                // Reached only when the recoloring above succeeded, so isClicked is cleared only
                // for rows that have a bound holder.
                menuItem.isClicked = false;
            }catch (Exception e){
            }
        }

        // highlight clicked item
        LayoutUtils.setTextColor(
                menuViewHolder.title,
                R.color.lightblue
        );
    }

    /**
     * Runs the list overload on the adapter's current list.
     */
    public void disableAllMarkings(){
        disableAllMarkings(data);
    }

    /**
     * Changes flags only. Nothing is redrawn until the rows are rebound, for example through
     * markItem().
     */
    public void disableAllMarkings(List<NavDrawerItem> data){
        for (int i = 0; i < data.size(); i++) {
            NavDrawerItem item = data.get(i);
            MenuItem menuItem = item.menuItem;
            if( menuItem == null){
                continue;
            }
            menuItem.isClicked = false;
        }
    }

    // rebind all items so the markings are refreshed
    public void markItem(){
        notifyDataSetChanged();
    }

    /**
     * Recolors on-screen menu rows only, in lightblue where menuItem.id equals resortId and in
     * nightblack elsewhere, without touching isClicked, so the next bind recolors the rows from
     * their flags. A null resortId throws after each row is set to nightblack, so no row ends up
     * highlighted.
     */
    public void markItem(RecyclerView drawerRecyclerView, String resortId){
        // remove highlights
        for (int i = 0; i < data.size(); i++) {
            NavDrawerItem item = data.get(i);
            if( item == null){
                continue;
            }
            MenuItem menuItem = item.menuItem;
            if( menuItem == null){
                continue;
            }
            try {
                MenuItemViewHolder viewHolder = (MenuItemViewHolder) drawerRecyclerView.findViewHolderForAdapterPosition(i);
                LayoutUtils.setTextColor(
                        viewHolder.title,
                        R.color.nightblack
                );
                if( resortId.equals(menuItem.id)){
                    // highlight clicked item
                    LayoutUtils.setTextColor(
                            viewHolder.title,
                            R.color.lightblue
                    );
                }
            }catch (Exception e){
            }
        }

    }
}
