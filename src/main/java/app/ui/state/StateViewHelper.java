/*
 * Swaps a content view for an error or loading view and back, through a ViewSwapper that by
 * default replaces the view in its parent slot. Views are registered with the setters or assembled
 * by StateViewBuilder. showError and showLoading put one in place, and showContent restores the
 * original. showLoading also starts an animated GIF in the loading view's image.
 */
package app.ui.state;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import velmefen.education.R;

import velmefen.education.base.MyApplication;

public class StateViewHelper
{
    public ViewSwapper helper;
    public View emptyView;
    public View errorView;
    public View loadingView;
    public ImageView loadingImage;

    public StateViewHelper(View view)
    {
        this(new ViewReplacer(view));
    }

    public StateViewHelper(ViewSwapper helper)
    {
        this.helper = helper;
    }

    /**
     * Clickable views consume touches, so taps do not fall through to the views beneath.
     */
    public void setEmptyView(View emptyView)
    {
        this.emptyView = emptyView;
        this.emptyView.setClickable(true);
    }

    public void setErrorView(View errorView, View.OnClickListener listener)
    {

        this.errorView = errorView;
        this.errorView.setClickable(true);
        // Only a child with the id replace_binding gets the listener; the builder passes null
        // here.
        View view = errorView.findViewById(R.id.replace_binding);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setLoadingView(View loadingView)
    {
        this.loadingView = loadingView;
        this.loadingView.setClickable(true);
        // loadingImage must be found here before showLoading, which loads into it.
        this.loadingImage = this.loadingView.findViewById(R.id.image);
    }

    public void showError()
    {
        helper.replaceView(errorView);
    }

    public void showLoading()
    {
        helper.replaceView(loadingView);
        loadLoadingImage();
    }

    public void showContent()
    {
        helper.restore();
    }

    /**
     * Uses the application context, so the request is not tied to an activity's lifecycle.
     */
    public final void loadLoadingImage()
    {
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(MyApplication.context).asGif();
        requestBuilder.load(R.drawable.loading);
        requestBuilder.into(loadingImage);
    }

    /**
     * After clearing, showError and showLoading hand null to the swapper, and ViewReplacer ignores
     * null.
     */
    public void clear()
    {
        errorView = null;
        loadingView = null;
        emptyView = null;
    }

    public static class StateViewBuilder
    {
        public View errorView;
        public View loadingView;
        public View emptyView;
        public View dataView;

        public StateViewBuilder setErrorView(View errorView)
        {
            this.errorView = errorView;
            return this;
        }

        public StateViewBuilder setLoadingView(View loadingView)
        {
            this.loadingView = loadingView;
            return this;
        }

        public StateViewBuilder setEmptyView(View emptyView)
        {
            this.emptyView = emptyView;
            return this;
        }

        public StateViewBuilder setDataView(View dataView)
        {
            this.dataView = dataView;
            return this;
        }

        /**
         * dataView must be set and already in its parent, because ViewReplacer reads the parent
         * and slot when it is built.
         */
        public StateViewHelper build()
        {
            StateViewHelper binding = new StateViewHelper(this.dataView);
            if (emptyView != null) {
                binding.setEmptyView(this.emptyView);
            }
            if (errorView != null) {
                binding.setErrorView(this.errorView, null);
            }
            if (this.loadingView != null) {
                binding.setLoadingView(this.loadingView);
            }
            return binding;
        }
    }
}
