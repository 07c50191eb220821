/*
 * A pager page that loads and shows one photo at detail size. newInstance packs the index, photo
 * and maximum width into the arguments. onCreate reads them back, or reads the saved state when
 * the fragment is recreated, and onSaveInstanceState writes the same three keys so that this round
 * trip works. onCreateView starts a loader of its own with this fragment as the LoadCallback and
 * submits the detail URL. onSuccess and onFailure update the image and the loading text, and
 * onDestroyView releases the loader.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.Photo;

public final class PhotoDetailFragment2 extends Fragment implements LoadCallback {
    int detailWidthMax;

    TextView loadingText;

    ImageLoader loader;

    int index;

    ImageView imageView;

    Photo photo;

    Bitmap bitmap;

    /**
     * The framework recreates fragments through this empty public constructor, so the fragment's
     * state travels in the arguments set by newInstance.
     */
    public PhotoDetailFragment2() {
    }

    public static PhotoDetailFragment2 newInstance(int index, Photo photo, int detailWidthMax) {
        PhotoDetailFragment2 f = new PhotoDetailFragment2();
        Bundle args = new Bundle();
        args.putInt("num", index);
        args.putSerializable("data", photo);
        args.putInt("detailImgWidthMax", detailWidthMax);
        f.setArguments(args);
        return f;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved state wins over the arguments. Both use the keys num, data
        // and detailImgWidthMax, so renaming a key in one place means renaming it in the others.
        if (savedInstanceState == null) {
            photo = (Photo)getArguments().getSerializable("data");
            index = getArguments().getInt("num");
            detailWidthMax = getArguments().getInt("detailImgWidthMax");
        } else {
            photo = (Photo)savedInstanceState.getSerializable("data");
            index = savedInstanceState.getInt("num");
            detailWidthMax = savedInstanceState.getInt("detailImgWidthMax");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.user_photo_detail_item, container, false);
        imageView = (ImageView) view.findViewById(R.id.imgview_menu_detail);
        loadingText = (TextView) view.findViewById(R.id.img_loading);
        // The fragment owns this loader and releases it in onDestroyView. The request's first
        // argument is the page index and its third is detailWidthMax; photo must already be set by
        // onCreate.
        loader = new ImageLoader(this, 1);
        String detailUrl = photo.getDetailUrl();
        loader.submit(new ImageRequest(String.valueOf(index), detailUrl, detailWidthMax));
        imageView.setImageBitmap(bitmap);
        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("num", index);
        outState.putInt("detailImgWidthMax", detailWidthMax);
        outState.putSerializable("data", photo);
    }

    @Override
    public final void onSuccess(ImageRequest request) {
        imageView.setImageBitmap(request.getBitmap());
        loadingText.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onFailure(ImageRequest request) {
        // Only the text changes; the loading text stays visible to show the failure.
        loadingText.setText("加载失败");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        loader.release();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
