package com.zenvalix.fragment.returns

import java.io.File

/**
 * The file's length in megabytes (1024 * 1024 bytes), with the fraction kept.
 */
fun File.getSizeInMb(): Double = length() / (1024.0 * 1024.0)
