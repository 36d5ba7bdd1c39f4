package com.seldavan.utils

/**
 * What MainActivity.checkPermission asks for: STORAGE before the QR image is saved, CAMERA before
 * the scanner opens.
 */
enum class PermissionType {
    STORAGE,
    CAMERA
}
