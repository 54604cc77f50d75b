package com.weldevio.player.view.authentication.application

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weldevio.player.R

/**
 * The login screen's body: the two login methods (index 0 Google, 1 the web link, each with the focus requester
 * of its index), the user code to enter on the web while that method is chosen, and a progress indicator while
 * a sign-in runs.
 */
@Composable
fun LoginContent(
    focusRequesters: List<FocusRequester>,
    userCode: String,
    currentMethodLogin: Int,
    isLoading: Boolean,
    onSelectWebLink: () -> Unit,
    onSelectGoogle: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
    ) {
        Text(stringResource(R.string.login_title), color = Color.White, style = MaterialTheme.typography.headlineMedium)
        MethodButton(currentMethodLogin == 1, onSelectWebLink, Modifier.focusRequester(focusRequesters[1])) {
            Text(stringResource(R.string.login_method_web))
        }
        MethodButton(currentMethodLogin == 0, onSelectGoogle, Modifier.focusRequester(focusRequesters[0])) {
            Text(stringResource(R.string.login_method_google))
        }
        if (currentMethodLogin == 1) {
            Text(stringResource(R.string.login_web_instructions), color = Color.White, textAlign = TextAlign.Center)
            Text(userCode, color = Color.White, style = MaterialTheme.typography.displayMedium)
        }
        if (isLoading) CircularProgressIndicator()
    }
}

/** The chosen method's button is filled, the other outlined. */
@Composable
private fun MethodButton(selected: Boolean, onClick: () -> Unit, modifier: Modifier, label: @Composable () -> Unit) {
    if (selected) Button(onClick, modifier) { label() } else OutlinedButton(onClick, modifier) { label() }
}
