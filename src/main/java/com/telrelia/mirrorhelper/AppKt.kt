/*
 * Top-level cached accessor to the app-wide UserViewModel; its first use must come after
 * App.onCreate.
 */
@file:JvmName("AppKt")

package com.telrelia.mirrorhelper

import com.telrelia.mirrorhelper.event.UserViewModel

val userViewModel: UserViewModel by lazy { App.userViewModelInstance }
