/*
 * Checks a requested password change before sending it: the confirm field must equal the new
 * password, the new password must differ from the current one, and it must pass the
 * digit-and-length pattern. Each failure shows its own notification, clears loading and stops.
 * Once all checks pass it awaits changePassword, and exactly one of the two response checks runs,
 * since response is never reassigned. On success the trimmed new password is also written to local
 * storage.
 */
package com.weldevio.player.view.authentication.application

import android.content.Context
import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.data.viewmodels.application.NotificationViewModel
import storage.FileActions

suspend fun submitPasswordChangeCloseFirst(
    notificationViewModel: NotificationViewModel,
    applicationViewModels: ApplicationViewModel,
    isLoading: MutableState<Boolean>,
    newPassword: MutableState<String>,
    newConfirmPassword: MutableState<String>,
    currentPassword: MutableState<String>,
    context: Context,
    onClose: () -> Unit,
) {
    setLoading(isLoading, true)
    // This branch has no return; the else block keeps the later checks from running.
    if (newPassword.value.trim() != newConfirmPassword.value.trim()) {
        notificationViewModel.showNotification("New password not match.")
        setLoading(isLoading, false)
    } else {
        if (currentPassword.value.trim() == newPassword.value.trim()) {
            notificationViewModel.showNotification("The new password must be different from the old password.")
            setLoading(isLoading, false)
            return
        }

        // At least 6 characters, one of them a digit
        if (!newPassword.value.trim().matches("^(?=.*\\d).{6,}\$".toRegex())) {
            notificationViewModel.showNotification("Password length must be greater than or equal to 6")
            setLoading(isLoading, false)
            return
        }
        val response = applicationViewModels.changePassword(
            currentPassword.value.trim(), newPassword.value.trim()
        )
        if (response != null) {
            notificationViewModel.showNotification("Change password successfully")
            FileActions.savePassword(context, newPassword.value.trim())
            // Loading is cleared before onClose is called.
            setLoading(isLoading, false)
            onClose()
        }
        if (response == null) {
            notificationViewModel.showNotification("Failed to change password")
            setLoading(isLoading, false)
        }
    }
}
