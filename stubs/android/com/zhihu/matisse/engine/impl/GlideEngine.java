// Stand-in for Matisse (com.zhihu.matisse), which no registry here serves: names Glide as the
// thumbnail loader. The system picker that this stand-in starts draws its own thumbnails, so the
// engine has nothing to do.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
