/*
 * Declares an empty class with no members, behavior or base type.
 */
package com.telrelia.mirrorhelper.ui.permission

class PermissionActivity {

}
