/*
 * Fetches a file-list page, sending page as the offset query value.
 */
package com.weldevio.core.thirdparty.resolve

import model.FileListPage

private suspend fun FileInCloud.loadFiles(
    page: Int
): FileListPage? {
    return api.files(
        mapOf("offset" to page.toString())
    ).body()?.data
}
