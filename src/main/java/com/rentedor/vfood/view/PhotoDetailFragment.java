/*
 * One page of the photo viewer: it shows a single photo, loads it asynchronously and reports
 * progress in a text label. newInstance packs the position, photo and size limit into arguments,
 * and onCreate restores them from saved state or from those arguments. onCreateView submits the
 * image request, and the loader then calls onSuccess or onFailure on this fragment. onDestroyView
 * releases the loader and any held bitmap.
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

public final class PhotoDetailFragment extends Fragment implements LoadCallback {
    public PhotoDetailFragment() {
    }

    /**
     * Use this instead of the constructor so the values are in the arguments and survive when the
     * system re-creates the fragment.
     */
    public static PhotoDetailFragment newInstance(int num, Photo content, int detailImgWidth)
    {
    	PhotoDetailFragment frag = new PhotoDetailFragment();
        Bundle args = new Bundle();
        args.putInt("num", num);
        args.putSerializable("data", content);
        args.putInt("detailImgWidthMax", detailImgWidth);
        frag.setArguments(args);
        return frag;
    }

    ImageLoader loader;
    TextView loadingText;
    Bitmap bitmap;
    ImageView imageView;
    Photo photo;
    int num;
    int detailImgWidth;

	@Override
    public final void onSuccess(ImageRequest imgRequest) {
        imageView.setImageBitmap(imgRequest.getBitmap());
        // INVISIBLE rather than GONE keeps the label's space in the layout.
        loadingText.setVisibility(View.INVISIBLE);
    }

	@Override
    public final void onFailure(ImageRequest imgRequest) {
        // Only the label changes; the image view keeps what it showed before.
        loadingText.setText("加载失败");
    }

	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches read the same three keys that onSaveInstanceState writes, so a restored
        // fragment gets back the values it had.
        if (savedInstanceState == null) {
        	photo = (Photo)getArguments().getSerializable("data");
            num = getArguments().getInt("num");
            detailImgWidth = getArguments().getInt("detailImgWidthMax");
        } else {
        	photo = (Photo) savedInstanceState.getSerializable("data");
            num = savedInstanceState.getInt("num");
            detailImgWidth = savedInstanceState.getInt("detailImgWidthMax");
        }
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_photo_detail_item, container, false);
		this.imageView = (ImageView) view.findViewById(R.id.imgview_menu_detail);
		this.loadingText = (TextView) view.findViewById(R.id.img_loading);
		// A new loader is made for each created view, with this fragment as callback;
		// onDestroyView releases it, so each creation pairs with one release.
		this.loader = new ImageLoader(this, 1);
		String url = this.photo.getUrl();
		// The request key is the page position as text, and the last value caps the decoded image
		// size.
		this.loader.submit(new ImageRequest(String.valueOf(num), url, detailImgWidth));
		this.imageView.setImageBitmap(this.bitmap);
		return view;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		this.loader.release();
		// The bitmap is recycled only when set, then nulled so a later call cannot recycle it
		// twice.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
    public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("num", this.num);
		outState.putInt("detailImgWidthMax", this.detailImgWidth);
		outState.putSerializable("data", this.photo);
	}
}
