/*
 * Backs a list view with an ordered list of NBListViewItem objects and builds each row view by
 * reflection from the class the item names. Callers fill the list through the add and remove
 * methods. getView either reuses the recycled view, when it is already an instance of the item's
 * layout class, or constructs a new one through that class's single-Context constructor. It then
 * hands the item to the view when the view implements NBListViewLayout. The list order is the row
 * order, and the row index doubles as the item id.
 */
package cn.cyririo.jinlin.baselistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class NBBaseAdapter extends BaseAdapter {

    private Context mContext = null;
    /**
     * Live backing list. getListItems hands out this same instance, so edits made through it
     * change the rows too. None of the mutators call notifyDataSetChanged, so a bound list view
     * shows a change only after that is called.
     */
    private List<NBListViewItem> listItems = null;

    public NBBaseAdapter(Context context) {
        mContext = context;
        listItems = new ArrayList<NBListViewItem>(0);
    }

    public List<NBListViewItem> getListItems() {
        return listItems;
    }

    public void removeItem(int position) {
        // A position at or past the end is ignored; for example, position 3 on a three-item list
        // does nothing.
        if (listItems == null || listItems.size() <= position) {
            return;
        }
        listItems.remove(position);
    }
    public void addItem(int position, NBListViewItem item){
    	listItems.add(position, item);
    }
    
    /**
     * Removes only the first element equal to item, if there is one.
     */
    public void removeItem(NBListViewItem item) {
        if (listItems.contains(item)) {
            listItems.remove(item);
        }
    }

    public void removeItems(List<NBListViewItem> itemsToRemove) {
        // Drops every element equal to any element of itemsToRemove, including repeated matches.
        listItems.removeAll(itemsToRemove);
    }

    public void removeAllItems(){
        listItems.clear();
    }
    public void addItem(NBListViewItem item) {
        listItems.add(item);
    }

    public void addItems(List<NBListViewItem> items) {
        listItems.addAll(items);
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object object = getItem(position);
        View outputView = null;
        if (object instanceof NBListViewItem) {
            NBListViewItem item = (NBListViewItem) object;
            if (convertView == null) {
                try {
                    outputView = createNewConvertView(item, mContext);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    outputView = convertView;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    outputView = convertView;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    outputView = convertView;
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    outputView = convertView;
                }
            } else {
                // A recycled view is reused only when it is an instance of this item's layout
                // class or of a subclass of it. Otherwise a fresh view is built, so rows of
                // unrelated layouts never share views.
                Class convertViewClass = item.layoutClass();
                outputView = convertView;
                if (!convertViewClass.isInstance(convertView)) {
                    try {
                        outputView = createNewConvertView(item, mContext);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        outputView = convertView;
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        outputView = convertView;
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        outputView = convertView;
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                        outputView = convertView;
                    }
                }
            }
            // The view receives the item to fill its widgets; the boolean result is not used here.
            if (outputView instanceof NBListViewLayout) {
                ((NBListViewLayout) outputView).shouldUpdateViewWithItem(item);
            }
        }
        return outputView;
    }


    private View createNewConvertView(NBListViewItem item, Context context) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class layoutClass = item.layoutClass();
        // The layout class must declare a constructor taking exactly one Context, because
        // getDeclaredConstructor does not look at inherited constructors.
        Constructor constructor = layoutClass.getDeclaredConstructor(Context.class);
        Object view = constructor.newInstance(context);
        return (View) view;
    }
}
