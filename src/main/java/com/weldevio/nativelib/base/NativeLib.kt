/*
 * Loads the native library on first use and exposes its string-returning native functions, plus a
 * fixed list of hex strings.
 */
package com.weldevio.nativelib.base

object NativeLib {

    init {
        // Runs once, on first access to NativeLib, so every external call below finds the library
        // loaded.
        System.loadLibrary("nativelib")
    }

    external fun privateKey(): String
    external fun resolver(): String
    external fun decode(input: String, d: String): String
    external fun encode(input: String, d: String): String
    external fun resolve(): String

    val checksums: List<String> = listOf(
        "c7309cf1a454383b4350c2b156d6fe58",
        "6683c156b22247f744273b0fdf8587c1",
        "80a10724327c6beada4e8c684cbfae7f",
        "b64db651f1430200b0c88f59b63db9dc",
        "444d5278908cc95820922ef84646592d",
        "81b67c6b958aafaecc58e091e5e1fd78"
    )

}
