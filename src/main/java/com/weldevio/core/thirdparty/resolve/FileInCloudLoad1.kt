package com.weldevio.core.thirdparty.resolve
