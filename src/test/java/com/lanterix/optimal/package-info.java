/** Every test runs with native graphics, in one Robolectric sandbox. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.lanterix.optimal;

import org.robolectric.annotation.GraphicsMode;
