/*
 * Empty ViewModel that MineFragment binds into its layout as vm.
 */
package com.telrelia.mirrorhelper.ui.mine

import androidx.lifecycle.ViewModel

class MineViewModel : ViewModel() {
}
