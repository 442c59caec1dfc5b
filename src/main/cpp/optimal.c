/*
 * liboptimal: native side of the launcher's drawing pad (com.lanterix.optimal.Main$Companion).
 *
 * Keeps a 360 x 225 grid of dots, draws it with OpenGL ES 1 and stores it in the file named by
 * the static field app.drawing.DrawingStore.drawingPath. File format: 360 * 225 bytes, row by
 * row, one byte per point (0 = empty, anything else = marked). A shorter file (for example an
 * empty one) leaves the missing points empty.
 *
 * addDot and clear run on the UI thread, rz and r on the GL thread; one mutex guards the state.
 */
#define _POSIX_C_SOURCE 200809L
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <EGL/egl.h>
#include <GLES/gl.h>

#define GRID_W 360
#define GRID_H 225
#define GRID_SIZE (GRID_W * GRID_H)

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static unsigned char grid[GRID_SIZE];   /* grid[y * GRID_W + x] is 1 when the point is marked */
static char *loaded_path;               /* file the grid was loaded from; NULL until first use */
static int surface_w, surface_h;        /* last size passed to rz */
static GLshort verts[GRID_SIZE * 2];    /* vertex buffer for r(), only used under the lock */

/* Returns a malloc'd copy of DrawingStore.drawingPath, or NULL if it is unavailable. */
static char *drawing_path(JNIEnv *env)
{
    char *path = NULL;
    jclass cls = (*env)->FindClass(env, "app/drawing/DrawingStore");
    if (cls == NULL) {
        (*env)->ExceptionClear(env);    /* no store: the drawing stays in memory only */
        return NULL;
    }
    jfieldID fid = (*env)->GetStaticFieldID(env, cls, "drawingPath", "Ljava/lang/String;");
    jstring str = fid ? (jstring)(*env)->GetStaticObjectField(env, cls, fid) : NULL;
    if (str != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, str, NULL);
        if (chars != NULL) {
            path = strdup(chars);
            (*env)->ReleaseStringUTFChars(env, str, chars);
        }
        (*env)->DeleteLocalRef(env, str);
    }
    (*env)->ExceptionClear(env);
    (*env)->DeleteLocalRef(env, cls);
    return path;
}

/* Makes the grid hold the drawing stored at path: loads the file on first use and whenever the
 * path changes. A NULL path keeps the current grid. Call with the lock held. */
static void sync_path(const char *path)
{
    if (path == NULL || (loaded_path != NULL && strcmp(path, loaded_path) == 0))
        return;
    char *copy = strdup(path);
    if (copy == NULL)
        return;
    free(loaded_path);
    loaded_path = copy;
    memset(grid, 0, sizeof grid);
    FILE *f = fopen(path, "rb");
    if (f != NULL) {
        size_t n = fread(grid, 1, GRID_SIZE, f);
        fclose(f);
        for (size_t i = 0; i < n; i++)
            grid[i] = grid[i] != 0;
    }
}

/* Writes the whole grid to the current file. Call with the lock held. */
static void save(void)
{
    if (loaded_path == NULL)
        return;
    FILE *f = fopen(loaded_path, "wb");
    if (f != NULL) {
        fwrite(grid, 1, GRID_SIZE, f);
        fclose(f);
    }
}

static int has_gl_context(void)
{
    return eglGetCurrentContext() != EGL_NO_CONTEXT;
}

JNIEXPORT void JNICALL
Java_com_lanterix_optimal_Main_00024Companion_addDot(JNIEnv *env, jobject self, jint x, jint y)
{
    (void)self;
    if (x < 0 || x >= GRID_W || y < 0 || y >= GRID_H)
        return;
    char *path = drawing_path(env);
    pthread_mutex_lock(&lock);
    sync_path(path);
    unsigned char *cell = &grid[y * GRID_W + x];
    if (!*cell) {
        *cell = 1;
        save();
    }
    pthread_mutex_unlock(&lock);
    free(path);
}

/* Erases every point; the file is rewritten as all zeros. */
JNIEXPORT void JNICALL
Java_com_lanterix_optimal_Main_00024Companion_clear(JNIEnv *env, jobject self)
{
    (void)self;
    char *path = drawing_path(env);
    pthread_mutex_lock(&lock);
    sync_path(path);
    memset(grid, 0, sizeof grid);
    save();
    pthread_mutex_unlock(&lock);
    free(path);
}

JNIEXPORT void JNICALL
Java_com_lanterix_optimal_Main_00024Companion_rz(JNIEnv *env, jobject self, jint w, jint h,
                                                 jboolean flag)
{
    (void)env; (void)self; (void)flag;
    pthread_mutex_lock(&lock);
    surface_w = w;
    surface_h = h;
    pthread_mutex_unlock(&lock);
    if (has_gl_context())
        glViewport(0, 0, w, h);
}

/* Draws the marked points; does nothing when no GL context is current on this thread. */
JNIEXPORT void JNICALL
Java_com_lanterix_optimal_Main_00024Companion_r(JNIEnv *env, jobject self)
{
    (void)self;
    if (!has_gl_context())
        return;
    char *path = drawing_path(env);
    pthread_mutex_lock(&lock);
    sync_path(path);
    GLsizei n = 0;
    for (int y = 0; y < GRID_H; y++)
        for (int x = 0; x < GRID_W; x++)
            if (grid[y * GRID_W + x]) {
                verts[2 * n] = (GLshort)x;
                verts[2 * n + 1] = (GLshort)y;
                n++;
            }
    if (surface_w > 0 && surface_h > 0)
        glViewport(0, 0, surface_w, surface_h);
    float point_size = surface_w > GRID_W ? (float)surface_w / GRID_W : 1.0f;

    glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    glClear(GL_COLOR_BUFFER_BIT);
    /* one unit per grid point, y pointing down like the touch coordinates */
    glMatrixMode(GL_PROJECTION);
    glLoadIdentity();
    glOrthof(-0.5f, GRID_W - 0.5f, GRID_H - 0.5f, -0.5f, -1.0f, 1.0f);
    glMatrixMode(GL_MODELVIEW);
    glLoadIdentity();
    glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    glPointSize(point_size);
    if (n > 0) {
        glEnableClientState(GL_VERTEX_ARRAY);
        glVertexPointer(2, GL_SHORT, 0, verts);
        glDrawArrays(GL_POINTS, 0, n);
        glDisableClientState(GL_VERTEX_ARRAY);
    }
    pthread_mutex_unlock(&lock);
    free(path);
}
