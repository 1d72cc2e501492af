// Stand-in for the image loader's loading listener, over Universal Image Loader.
package com.f.a.b.f;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c extends SimpleImageLoadingListener {}
