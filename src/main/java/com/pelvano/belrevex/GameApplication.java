/*
 * Application class that inherits all of its behaviour from HLApplication.
 */
package com.pelvano.belrevex;

import com.belrevex.access.open.fastaccess.HLApplication;

public class GameApplication extends HLApplication {
}
