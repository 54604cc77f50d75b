/*
 * Fetches movie certifications, then TV certifications, and returns them paired with movies first.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

private suspend fun MediaSyncViewModel.loadCertifications(): Pair<Map<String, List<CertificationDto>>, Map<String, List<CertificationDto>>> {
    return repository.certifications("movie") to repository.certifications("tv")
}
