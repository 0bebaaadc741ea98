/*
 * Declares an empty ViewModel that holds no state and exposes no methods.
 */
package com.telrelia.mirrorhelper.ui.code

import androidx.lifecycle.ViewModel

class CodeViewModel: ViewModel() {

}
