/*
 * Shows one menu item's large image as a page of the detail pager. newInstance packs the position,
 * the item and the maximum image width into arguments. onCreate reads these from the arguments on
 * first creation, or from the saved state later, and onSaveInstanceState writes them back under
 * the same keys. onCreateView shows a placeholder and submits an image request, and onSuccess
 * swaps in the loaded bitmap. onDestroyView releases the loader and recycles the placeholder.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.MenuItem2;

public final class MenuDetailImageFragment extends Fragment implements LoadCallback {

    /**
     * Decoded in onCreate; it stays null if decoding ran out of memory, and then the image view
     * shows nothing until the image loads.
     */
    Bitmap placeholderBitmap;

    MenuItem2 entry;

    /**
     * Used as the key string of this page's image request.
     */
    int position;

    int imageWidthMax;

    public MenuDetailImageFragment() {}

    /**
     * Create a new instance and pass in the menu detail item data to display
     */
    public static MenuDetailImageFragment newInstance(int position, MenuItem2 item, int imageWidth) {
        MenuDetailImageFragment x = new MenuDetailImageFragment();

        Bundle args = new Bundle();
        args.putInt("num", position);
        args.putSerializable("data", item);
        args.putInt("detailImgWidthMax", imageWidth);
        x.setArguments(args);

        return x;
    }

    ImageView imageView;

    ImageLoader loader;

    @Override
    public final void onSuccess(ImageRequest request) {
        imageView.setImageBitmap(request.getBitmap());
    }

    /**
     * On a failed load, the placeholder stays on screen.
     */
    @Override
    public final void onFailure(ImageRequest request) {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These keys must match those in newInstance and onSaveInstanceState, or restoring the
        // page loses its data.
        if (savedInstanceState == null) {
            entry = (MenuItem2) getArguments().getSerializable("data");
            position = getArguments().getInt("num");
            imageWidthMax = getArguments().getInt("detailImgWidthMax");
        } else {
            entry = (MenuItem2) savedInstanceState.getSerializable("data");
            position = savedInstanceState.getInt("num");
            imageWidthMax = savedInstanceState.getInt("detailImgWidthMax");
        }

        try {
            // OutOfMemoryError is caught so that a failed decode does not end the page;
            // placeholderBitmap then stays null.
            placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_detail_img);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", entry);
        outState.putInt("num", position);
        outState.putInt("detailImgWidthMax", imageWidthMax);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.menu_detail_item, container, false);
        imageView = (ImageView) v.findViewById(R.id.imgview_menu_detail);

        loader = new ImageLoader(this, 1);

        String url = entry.getImageUrl();
        // The request carries the position string, the item's image URL and imageWidthMax, which
        // the pager adapter sets from the activity's pageWidth.
        loader.submit(new ImageRequest(String.valueOf(position), url, imageWidthMax));
        imageView.setImageBitmap(placeholderBitmap);

        return v;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Releases the loader that onCreateView created for this view. Setting the placeholder to
        // null after recycle keeps later code here from handing a recycled bitmap to the view.
        loader.release();
        if (placeholderBitmap != null) {
            placeholderBitmap.recycle();
            placeholderBitmap = null;
        }
    }
}
