/*
 * Flattens the item arrays of all models from loadItems into one list, shows each item's title as
 * a row, and hands a tapped item to doPageNavigation. The rows are built once in onCreate, and the
 * titles pass through FirstPageItemInfo.getTitle before they are shown.
 */
package com.health.patient.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.galberex.center.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类导航页：列出一个分类下的全部条目，点击后按条目的功能跳转
 */
public class CategoryNavigationActivity extends NavigationActivity {
    /**
     * Filled once in onCreate and never cleared, in the same order as the title list.
     */
    private final List<FirstPageItemInfo> mItems = new ArrayList<>();

    /**
     * Protected, so a subclass can supply other models; the result must not be null, or the loop
     * in onCreate throws.
     */
    protected List<FirstPageItemListModel> loadItems() {
        return getPageItem();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_navigation);
        decodeSystemTitle(getNavTitle(), backClickListener);

        List<String> titles = new ArrayList<>();
        for (FirstPageItemListModel model : loadItems()) {
            // A model without an item array adds no rows instead of failing.
            if (model.getFirst_page_array() != null) {
                for (FirstPageItemInfo item : model.getFirst_page_array()) {
                    mItems.add(item);
                    titles.add(FirstPageItemInfo.getTitle(this, item.getTitle()));
                }
            }
        }

        ListView listView = (ListView) findViewById(R.id.category_navigation_list);
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.category_navigation_item, R.id.category_navigation_item_title, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mItems directly, because each item and its title were added
                // in the same loop step.
                doPageNavigation(mItems.get(position));
            }
        });
    }
}
