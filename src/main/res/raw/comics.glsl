precision mediump float;
uniform sampler2D u_Texture0;
varying vec2 v_TexCoord;
const vec2 px = vec2(1.0 / 512.0);
const vec3 W = vec3(0.2125, 0.7154, 0.0721);

float lum(float dx, float dy) {
    return dot(texture2D(u_Texture0, v_TexCoord + vec2(dx, dy) * px).rgb, W);
}

void main() {
    vec3 c = texture2D(u_Texture0, v_TexCoord).rgb;
    float tl = lum(-1.0, -1.0), t = lum(0.0, -1.0), tr = lum(1.0, -1.0);
    float l = lum(-1.0, 0.0), r = lum(1.0, 0.0);
    float bl = lum(-1.0, 1.0), b = lum(0.0, 1.0), br = lum(1.0, 1.0);
    float gx = (tr + 2.0 * r + br) - (tl + 2.0 * l + bl);
    float gy = (bl + 2.0 * b + br) - (tl + 2.0 * t + tr);
    float edge = smoothstep(0.2, 0.5, length(vec2(gx, gy)));
    vec3 poster = floor(c * 4.0 + 0.5) / 4.0;
    gl_FragColor = vec4(mix(poster, vec3(0.0), edge), 1.0);
}
