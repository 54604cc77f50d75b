package com.weldevio.playlist.worker

import org.objectweb.asm.ClassWriter
import org.objectweb.asm.Opcodes
import java.lang.invoke.MethodHandles

/**
 * Test helper: while a playlist worker is not in the build, defines an empty class under its name, so that an
 * alarm can enqueue it by name (the work is then looked at, not run). Where the worker is built, does nothing.
 */
object WorkerStandIn {

    fun defineIfMissing(name: String) {
        if (runCatching { Class.forName(name) }.isSuccess) return
        val writer = ClassWriter(0)
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, name.replace('.', '/'), null, "androidx/work/ListenableWorker", null)
        writer.visitEnd()
        MethodHandles.lookup().defineClass(writer.toByteArray())
    }
}
