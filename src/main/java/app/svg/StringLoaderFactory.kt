package app.svg

import com.bumptech.glide.load.model.StringLoader

/**
 * String models (links and paths) to streams, through the Uri loaders that Glide has registered:
 * SvgModule puts it first for String, so that an SVG link reaches SvgDecoder.
 */
class StringLoaderFactory : StringLoader.StreamFactory()
