/*
 * Downloads the XMLTV programme guide for one stored playlist in the background, parses it into
 * ProgrammeData records and hands them to a collector along with the programme DAO. doWork takes
 * the URL from the input data and looks up the playlist row to get its credentials. It then clears
 * that URL's old programmes and collects the flow built by downloadProgrammeGuide, which streams
 * one HTTP response through a pull parser and uses skip to discard unrelated elements. The outcome
 * is written back through dao.lastUpdate as a status string: a timeout fails outright, other
 * errors request a retry, and completion reports success.
 */
package com.weldevio.playlist.worker

import android.content.Context
import android.util.Xml
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.weldevio.core.utils.DebugLog
import com.weldevio.player.R
import epg.ProgrammeData
import httpclient.OkHttpClientFactory
import database.AppDatabase
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.util.zip.GZIPInputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser

/**
 * WorkManager worker; the context is kept for database access and string resources.
 */
class EPGWorker (
    val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /**
     * Built on the shared factory's client; JAVA_NET_AUTHENTICATOR answers authentication
     * challenges through java.net.Authenticator, and the added interceptor applies to every
     * request this worker makes.
     */
    val httpClient: OkHttpClient = OkHttpClientFactory.create().newBuilder()
        .authenticator(Authenticator.JAVA_NET_AUTHENTICATOR)
        .addInterceptor(TraktSearchPagingSource())
        .build()


    /**
     * Runs on the IO dispatcher because both the DAO calls and the network read are blocking.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        // Without a "url" key the job returns failure rather than retry, since a retry would run
        // again with the same missing input.
        val epgUrl = inputData.getString("url") ?: return@withContext Result.failure()

        val dao = AppDatabase.getInstance(context.applicationContext).playListDao()
        // The playlist row supplies the username and password; an unknown URL fails permanently.
        val epg = dao.get(epgUrl) ?: return@withContext Result.failure()

        val programmeDao = AppDatabase.getInstance(context.applicationContext).programmeDao()
        // Old programmes are deleted before the download, so a run that later throws leaves this
        // URL with no guide rather than the previous one.
        programmeDao.deleteAllByEpgUrl(epgUrl)

        // A mutable holder shared with the collector and read afterwards for the log line below.
        val counter = Ref.IntRef()


        try {
            // Nothing is fetched until collect starts; any exception from the request,
            // decompression or parsing surfaces here.
            downloadProgrammeGuide(epgUrl, epg.username, epg.password)
                .collect(CatalogFlowCollector(counter, programmeDao, epgUrl))

        } catch (e: SocketTimeoutException) {
            // This catch must precede the generic one because SocketTimeoutException is also an
            // Exception; timeouts end with failure, so WorkManager does not retry them.
            DebugLog.warn("playlist", "EPGWorker timeout for $epgUrl: ${e.message}")
            dao.lastUpdate(
                epgUrl,
                context.getString(R.string.playlist_fetch_timeout),
                false,
                System.currentTimeMillis()
            )
            return@withContext Result.failure()

        } catch (e: Exception) {
            // Covers everything else, including the IOException thrown for a non-2xx status and
            // errors while parsing; retry lets WorkManager rerun the job under its backoff.
            DebugLog.info("playlist", "EPGWorker failed for $epgUrl: ${e.message}")
            dao.lastUpdate(
                epgUrl,
                context.getString(R.string.playlist_epg_error),
                false,
                System.currentTimeMillis()
            )
            return@withContext Result.retry()
        }


        DebugLog.info("playlist", "fetch ${counter.element} download programme guide")
        // Reached only when the whole flow completed, including the case of an empty body or a
        // document with no tv element.
        dao.lastUpdate(
            epgUrl,
            context.getString(R.string.playlist_fetch_success),
            false,
            System.currentTimeMillis()
        )

        Result.success()
    }

    /**
     * Returns a cold flow. Credentials are form-encoded into the query, so "a b&c" becomes
     * "a+b%26c".
     */
    fun downloadProgrammeGuide(url: String, username: String, password: String) : Flow<ProgrammeData> {
        return channelFlow {
            val baseUrl = url.removeSuffix("/")
            val requestApi = Request.Builder()
                .url("$baseUrl/xmltv.php?username=${URLEncoder.encode(username, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}")
                .build()

            val response = httpClient.newCall(requestApi).execute()
            // The response is closed before throwing so its connection is released.
            if (!response.isSuccessful) {
                response.close()
                throw IOException("HTTP ${response.code}")
            }

            val contentType = response.header("Content-Type").orEmpty()
            // response.request is the request after any redirects, so a ".gz" file name can only
            // come from a redirect target, because the request itself always asks for xmltv.php.
            val lastSegment = response.request.url.pathSegments.lastOrNull().orEmpty()
            val isGzip = contentType.contains("gzip") || lastSegment.endsWith(".gz")

            // A null body ends the flow without items, which doWork then reports as success.
            val responseBody = response.body ?: return@channelFlow
            val rawStream = responseBody.byteStream()
            val inputStream = if (isGzip) {
                GZIPInputStream(rawStream).buffered()
            } else {
                rawStream
            }

            // use closes the stream, and with it the response body, whether parsing finishes or
            // throws.
            inputStream.use {

                // The inner flow does the parsing, and each record it emits is forwarded to the
                // outer channel by the collect call at its end.
                channelFlow {
                    val parser = Xml.newPullParser().apply {
                        // With namespaces off, name is the raw tag text, which the comparisons
                        // below rely on.
                        setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                        // A null encoding lets the parser take it from the XML declaration or its
                        // default.
                        setInput(inputStream, null)
                    }

                    parser.apply {

                        // wait for start tag tv
                        while (name != "tv") {
                            // name is null for text events, so the loop keeps advancing; a
                            // document without tv ends the flow with no items.
                            if (next() == XmlPullParser.END_DOCUMENT) return@channelFlow
                        }

                        // Each child element is consumed entirely by the programme branch or by
                        // skip, so the first END_TAG met at this level is tv's own closing tag.
                        while (next() != XmlPullParser.END_TAG) {

                            if (eventType == XmlPullParser.START_TAG) {
                                when {
                                    name == "programme" -> {
                                        parser.require(XmlPullParser.START_TAG, null, "programme")

                                        // Attributes are read now because they are only available
                                        // while the parser is on the start tag.
                                        val start = getAttributeValue(null, "start")
                                        val stop = getAttributeValue(null, "stop")
                                        val channel = getAttributeValue(null, "channel")

                                        var programTitle: String? = null
                                        var programDesc: String? = null
                                        var programIcon: String? = null
                                        var programmeCategory = ArrayList<String>()

                                        // This loop likewise ends at programme's END_TAG, since
                                        // every child is consumed down to its own end tag.
                                        while (next() != XmlPullParser.END_TAG) {
                                            if (eventType == XmlPullParser.START_TAG) {
                                                when(name) {

                                                    "title" -> {
                                                        // For <title>News</title>, next gives TEXT "News"
                                                        // and nextTag lands on the end tag. For <title/>,
                                                        // next is already END_TAG and the title is "". Any
                                                        // parser exception yields null instead of stopping
                                                        // the guide.
                                                        programTitle = kotlin.runCatching {
                                                            require(XmlPullParser.START_TAG, null, "title")
                                                            val titleText = if (next() == XmlPullParser.TEXT) {
                                                                val result = parser.text
                                                                nextTag()
                                                                result
                                                            } else {
                                                                ""
                                                            }
                                                            require(XmlPullParser.END_TAG, null, "title")
                                                            titleText
                                                        }.getOrNull()
                                                    }

                                                    "desc" -> {
                                                        // Same pattern as the title: the first text node, ""
                                                        // for an empty element, and null on a parser
                                                        // exception.
                                                        programDesc = kotlin.runCatching {
                                                            require(XmlPullParser.START_TAG, null, "desc")
                                                            val descText = if (next() == XmlPullParser.TEXT) {
                                                                val result = parser.text
                                                                nextTag()
                                                                result
                                                            } else {
                                                                ""
                                                            }
                                                            require(XmlPullParser.END_TAG, null, "desc")
                                                            descText
                                                        }.getOrNull()
                                                    }

                                                    "category" -> {
                                                        // Unlike title and desc, this branch has no
                                                        // runCatching, so an unexpected category structure
                                                        // propagates and the worker requests a retry.
                                                        parser.require(XmlPullParser.START_TAG, null, "category")
                                                        val catText = if (next() == XmlPullParser.TEXT) {
                                                            val result = parser.text
                                                            nextTag()
                                                            result
                                                        } else {
                                                            ""
                                                        }
                                                        parser.require(XmlPullParser.END_TAG, null, "category")
                                                        programmeCategory.add(catText)
                                                    }

                                                    "icon" -> {
                                                        // The icon element is expected to be empty: <icon
                                                        // src="x.png"/> yields "x.png", and content inside
                                                        // it makes nextTag throw, which gives null.
                                                        programIcon = kotlin.runCatching {
                                                            require(XmlPullParser.START_TAG, null, "icon")
                                                            val src = getAttributeValue(null, "src")
                                                            nextTag()
                                                            parser.require(XmlPullParser.END_TAG, null, "icon")
                                                            src
                                                        }.getOrNull()
                                                    }

                                                    else -> skip(parser)
                                                }
                                            }
                                        }
                                        // Confirms that the parser stands on the programme's
                                        // closing tag before the record is emitted.
                                        parser.require(XmlPullParser.END_TAG, null, "programme")

                                        // The start and stop strings pass through unparsed. A
                                        // missing channel attribute throws here, which doWork
                                        // treats as a retryable error.
                                        send(
                                            ProgrammeData(
                                                channelId = channel!!,
                                                startStr = start,
                                                endStr = stop,
                                                programDesc = programDesc,
                                                programIcon = programIcon,
                                                programTitle = programTitle
                                            ))
                                    }

                                    else -> skip(parser)
                                }
                            }
                        }
                    }

                }.collect {programData -> send(programData)}
            }

        }.flowOn(Dispatchers.IO)

    }



    companion object {
        /**
         * Consumes the current element and all its descendants, leaving the parser on its END_TAG;
         * check throws IllegalStateException unless the parser is on a START_TAG. For <a><b/></a>
         * the depth goes 1, 2 at <b>, 1 at </b> and 0 at </a>.
         */
        fun skip(parser: org.xmlpull.v1.XmlPullParser) {
            check(parser.eventType == org.xmlpull.v1.XmlPullParser.START_TAG)
            var depth = 1
            while (depth != 0) {
                when (parser.next()) {
                    org.xmlpull.v1.XmlPullParser.END_TAG -> depth--
                    org.xmlpull.v1.XmlPullParser.START_TAG -> depth++
                }
            }
        }

    }

}
