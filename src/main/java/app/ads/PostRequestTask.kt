/*
 * Runs one HTTP POST in the background when requestType is "selectedTitleArr" and hands the whole
 * response body, as one string, to onPostExecute. The caller must set requestType before calling
 * execute. Any other value skips the request, and the task yields null.
 */
package app.ads

import android.os.AsyncTask
import android.util.Log

import java.io.DataInputStream
import java.net.HttpURLConnection
import java.net.URL

class PostRequestTask : AsyncTask<String, Void, String>() {
    /**
     * Starts as null. If execute runs before this is set to "selectedTitleArr", doInBackground
     * returns null without opening a connection.
     */
    var requestType: String? = null

    override fun doInBackground(vararg params: String): String? {
        if (requestType == "selectedTitleArr") {
            // Only the first parameter is read. It sits outside the try, so calling execute with
            // no parameters throws instead of returning null.
            val urlString = params[0] // URL to call

            var output: String? = null
            val url: URL
            try {
                // Titles hold spaces; Android's HttpURLConnection encodes them itself, the JVM's does not.
                url = URL(urlString.replace(" ", "%20"))
                Log.d("url", "callRequest: $urlString")
                val httpConnection =
                    url.openConnection() as HttpURLConnection
                httpConnection.requestMethod = "POST"
                httpConnection.doInput = true
                val dataInputStream =
                    DataInputStream(httpConnection.inputStream)
                var inputLine: String?
                val stringBuffer = StringBuffer()

                // readLine drops line terminators, so the lines are joined with no separator: a
                // body of "a\nb" comes back as "ab".
                while (dataInputStream.readLine().let { inputLine = it; it != null }) {
                    stringBuffer.append(inputLine)
                }
                dataInputStream.close()

                // output is assigned only after the whole body has been read. Any exception leaves
                // it null.
                output = stringBuffer.toString()
            } catch (e: Exception) {
                // ignored; null is returned
            }
            return output
        }
        return null
    }

    override fun onPostExecute(o: String?) {
        super.onPostExecute(o)

        if (o == "true") {

        } else {

        }
    }
}
