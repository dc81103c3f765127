// Stand-in for Matisse's GlideEngine (the library is not served here). The stand-in Matisse hands
// the choice to the system image chooser, which draws its own thumbnails, so this engine has
// nothing to load.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
