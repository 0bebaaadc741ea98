/*
 * Declares an empty ViewModel with no state or behavior of its own.
 */
package com.telrelia.mirrorhelper.ui.notes

import androidx.lifecycle.ViewModel

class NotesViewModel : ViewModel()
