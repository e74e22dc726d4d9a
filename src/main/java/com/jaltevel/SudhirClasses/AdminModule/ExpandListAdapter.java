/*
 * Backs an expandable list with a list of header strings and a map from header text to that
 * group's child strings. Group and child views both go through one helper. The helper fills the
 * text1 label of a stock one-line platform layout. Ids are plain positions, so they change
 * whenever the lists change.
 */
package com.jaltevel.SudhirClasses.AdminModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Drawer menu: headers are groups, the child map (keyed by header text) gives each group's items.
 * A header without an entry in the map, such as "Dashboard", has no children.
 */
public class ExpandListAdapter extends BaseExpandableListAdapter {
    Context context;
    List<String> headers;
    HashMap<String, List<String>> childMap;

    public ExpandListAdapter(Context context, List<String> headers, HashMap<String, List<String>> childMap) {
        this.context = context;
        this.headers = headers;
        this.childMap = childMap;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are looked up by the header's text, so two headers with equal text share one
        // child list. A header with no map entry counts as zero children.
        List<String> children = childMap.get(headers.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The list only asks for children below getChildrenCount, which is zero for a header with
        // no map entry.
        return childMap.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the position within its group only, so children of different groups
        // share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions rather than values tied to the items, so they are reported as not
        // stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return label(convertView, parent, android.R.layout.simple_expandable_list_item_1, (String) getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return label(convertView, parent, android.R.layout.simple_list_item_1, (String) getChild(groupPosition, childPosition));
    }

    /**
     * A recycled view is reused as is, and the layout is inflated only when none is given. Both
     * stock layouts carry a TextView with id text1, which receives the text.
     */
    private View label(View convertView, ViewGroup parent, int layout, String text) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports as selectable, so child taps reach the list's child-click listener.
        return true;
    }
}
